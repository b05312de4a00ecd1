// Stands for the kotlin-android-extensions synthetic properties of layout activity_share_history (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.activity_share_history

import ltd.deepblue.wallet.R

val android.app.Activity.mRecyclerView: android.support.v7.widget.RecyclerView get() = findViewById<android.support.v7.widget.RecyclerView>(R.id.mRecyclerView)!!
val android.app.Activity.mSwipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout get() = findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!
