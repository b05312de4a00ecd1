/*
 * Only inflates activity_share_eip_friend as its content; it reads no extras and sets no
 * listeners.
 */
package ltd.deepblue.eip.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import ltd.deepblue.eip.R

class ShareEipFriendActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_eip_friend)
    }
}
