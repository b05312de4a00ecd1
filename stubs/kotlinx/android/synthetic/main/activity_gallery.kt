// Stands for the kotlin-android-extensions synthetic properties of layout activity_gallery (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_gallery

import ltd.deepblue.wallet.R

val android.app.Activity.mPullBackLayout: ooo.oxo.library.widget.PullBackLayout get() = findViewById<ooo.oxo.library.widget.PullBackLayout>(R.id.mPullBackLayout)!!
val android.app.Activity.mPinchImageView: ltd.deepblue.eip.view.PinchImageView get() = findViewById<ltd.deepblue.eip.view.PinchImageView>(R.id.mPinchImageView)!!
val android.app.Activity.mBtnReshot: android.support.v7.widget.AppCompatImageView get() = findViewById<android.support.v7.widget.AppCompatImageView>(R.id.mBtnReshot)!!
val android.app.Activity.mTvDate: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvDate)!!
val android.app.Activity.mTvMoney: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvMoney)!!
