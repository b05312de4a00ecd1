/*
 * Keeps the given view disabled while a ShineButton animation plays, so it cannot be clicked until
 * onAnimationEnd re-enables it.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView

import android.view.View

import com.sackcentury.shinebuttonlib.ShineButton

/**
 * FileName: ShineAnimationToggleListener
 * Description: 动画播放期间禁用控件
 */
class ShineAnimationToggleListener(private val view: View) : ShineButton.OnAnimatorListener {
    override fun onAnimationStart() {
        view.isEnabled = false
    }

    override fun onAnimationEnd() {
        view.isEnabled = true
    }
}
