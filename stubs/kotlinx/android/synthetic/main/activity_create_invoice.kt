// Stands for the kotlin-android-extensions synthetic properties of layout activity_create_invoice (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_create_invoice

import ltd.deepblue.wallet.R

val android.app.Activity.mViewPager: android.support.v4.view.ViewPager get() = findViewById<android.support.v4.view.ViewPager>(R.id.mViewPager)!!
val android.app.Activity.mRLSave: android.widget.RelativeLayout get() = findViewById<android.widget.RelativeLayout>(R.id.mRLSave)!!
val android.app.Activity.mTvProgress: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvProgress)!!
val android.app.Activity.mTvTips: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvTips)!!
