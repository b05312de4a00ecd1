// Stands for the kotlin-android-extensions synthetic properties of layout activity_new_invoice_details1 (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_new_invoice_details1

import ltd.deepblue.wallet.R

val android.app.Activity.mBtnMoveFolde: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.mBtnMoveFolde)!!
val android.app.Activity.mBtnEdit: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.mBtnEdit)!!
val android.app.Activity.mBtnShare: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.mBtnShare)!!
val android.app.Activity.mBtnPreView: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnPreView)!!
val android.app.Activity.mBtnPrint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mBtnPrint)!!
val android.app.Activity.mBtenExpanBuyerCompany: android.view.View get() = findViewById<android.view.View>(R.id.mBtenExpanBuyerCompany)!!
val android.app.Activity.mBtnExpandInvoiceParty: android.view.View get() = findViewById<android.view.View>(R.id.mBtnExpandInvoiceParty)!!
