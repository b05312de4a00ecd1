// Stands for the kotlin-android-extensions synthetic properties of layout activity_invoice_printing (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_invoice_printing

import ltd.deepblue.wallet.R

val android.app.Activity.topbar: com.qmuiteam.qmui.widget.QMUITopBar get() = findViewById<com.qmuiteam.qmui.widget.QMUITopBar>(R.id.topbar)!!
val android.app.Activity.mRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.mRecyclerView)!!
val android.app.Activity.btn_select: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.btn_select)!!
val android.app.Activity.btn_no_select: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.btn_no_select)!!
val android.app.Activity.tvMoney: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tvMoney)!!
val android.app.Activity.btnOk: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btnOk)!!
