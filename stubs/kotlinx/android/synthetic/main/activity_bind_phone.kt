// Stands for the kotlin-android-extensions synthetic properties of layout activity_bind_phone (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_bind_phone

import ltd.deepblue.wallet.R

/**
 * Each property here calls findViewById on every read and throws at once if the view is missing,
 * whereas the kotlin-android-extensions plugin caches views per activity and gives null.
 */
val android.app.Activity.clBindPhone: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.clBindPhone)!!
val android.app.Activity.mIvType: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mIvType)!!
val android.app.Activity.mTvTips: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mTvTips)!!
val android.app.Activity.mEditTextPhone: ltd.deepblue.eip.view.ClearEditText get() = findViewById<ltd.deepblue.eip.view.ClearEditText>(R.id.mEditTextPhone)!!
val android.app.Activity.mBtnGetCode: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnGetCode)!!
val android.app.Activity.mEditTextCode: ltd.deepblue.eip.view.ClearEditText get() = findViewById<ltd.deepblue.eip.view.ClearEditText>(R.id.mEditTextCode)!!
val android.app.Activity.mBtnOk: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnOk)!!
val android.app.Activity.clShowPhone: android.support.constraint.ConstraintLayout get() = findViewById<android.support.constraint.ConstraintLayout>(R.id.clShowPhone)!!
val android.app.Activity.tvPhoneNumber: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvPhoneNumber)!!
val android.app.Activity.mBtnChangePhone: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnChangePhone)!!
