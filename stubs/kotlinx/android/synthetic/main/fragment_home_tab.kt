// Stands for the kotlin-android-extensions synthetic properties of layout fragment_home_tab (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.fragment_home_tab

import ltd.deepblue.wallet.R

val android.support.v4.app.Fragment.mSwipeRefreshLayout: android.support.v4.widget.SwipeRefreshLayout get() = view!!.findViewById<android.support.v4.widget.SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)!!
val android.support.v4.app.Fragment.mMainRecyclerView: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.mMainRecyclerView)!!
