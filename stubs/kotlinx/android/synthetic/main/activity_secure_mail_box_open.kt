// Stands for the kotlin-android-extensions synthetic properties of layout activity_secure_mail_box_open (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_secure_mail_box_open

import ltd.deepblue.wallet.R

val android.app.Activity.mEtSecureMail: ltd.deepblue.eip.view.ClearEditText get() = findViewById<ltd.deepblue.eip.view.ClearEditText>(R.id.mEtSecureMail)!!
val android.app.Activity.mBtnOk: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnOk)!!
