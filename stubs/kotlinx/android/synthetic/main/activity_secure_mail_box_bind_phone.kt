// Stands for the kotlin-android-extensions synthetic properties of layout activity_secure_mail_box_bind_phone (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_secure_mail_box_bind_phone

import ltd.deepblue.wallet.R

val android.app.Activity.mEditTextPhone: ltd.deepblue.eip.view.ClearEditText get() = findViewById<ltd.deepblue.eip.view.ClearEditText>(R.id.mEditTextPhone)!!
val android.app.Activity.mEditTextCode: android.widget.EditText get() = findViewById<android.widget.EditText>(R.id.mEditTextCode)!!
val android.app.Activity.mBtnGetCode: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnGetCode)!!
val android.app.Activity.mBtnOk: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnOk)!!
val android.app.Activity.btnHelpInstruction: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btnHelpInstruction)!!
