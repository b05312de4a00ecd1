// Stands for the kotlin-android-extensions synthetic properties of layout activity_share_history_invoice (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_share_history_invoice

import ltd.deepblue.wallet.R

val android.app.Activity.mTvStatus: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvStatus)!!
val android.app.Activity.mRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.mRecyclerView)!!
val android.app.Activity.mBtnCancel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnCancel)!!
