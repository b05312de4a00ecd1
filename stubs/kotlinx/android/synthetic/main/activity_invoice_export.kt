// Stands for the kotlin-android-extensions synthetic properties of layout activity_invoice_export (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_invoice_export

import ltd.deepblue.wallet.R

val android.app.Activity.mImageView: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.mImageView)!!
val android.app.Activity.mEditText: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.mEditText)!!
val android.app.Activity.mBtnSend: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnSend)!!
