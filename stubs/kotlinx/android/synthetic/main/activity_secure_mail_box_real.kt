// Stands for the kotlin-android-extensions synthetic properties of layout activity_secure_mail_box_real (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_secure_mail_box_real

import ltd.deepblue.wallet.R

val android.app.Activity.ivIcon: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivIcon)!!
val android.app.Activity.lableYourEmail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.lableYourEmail)!!
val android.app.Activity.mBtnSendCheckMail: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnSendCheckMail)!!
val android.app.Activity.mBtnResetSecureMail: android.widget.Button get() = findViewById<android.widget.Button>(R.id.mBtnResetSecureMail)!!
