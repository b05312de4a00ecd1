// Stands for the kotlin-android-extensions synthetic properties of layout eip_fragment_family_invoice (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.eip_fragment_family_invoice

import ltd.deepblue.wallet.R

val android.support.v4.app.Fragment.tabLayout: com.flyco.tablayout.SlidingTabLayout get() = view!!.findViewById<com.flyco.tablayout.SlidingTabLayout>(R.id.tabLayout)!!
val android.support.v4.app.Fragment.viewPager: android.support.v4.view.ViewPager get() = view!!.findViewById<android.support.v4.view.ViewPager>(R.id.viewPager)!!
