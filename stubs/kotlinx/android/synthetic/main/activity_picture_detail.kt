// Stands for the kotlin-android-extensions synthetic properties of layout activity_picture_detail (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_picture_detail

import ltd.deepblue.wallet.R

val android.app.Activity.ivBack: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.ivBack)!!
val android.app.Activity.recyclerView: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.recyclerView)!!
