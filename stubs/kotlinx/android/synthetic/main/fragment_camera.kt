// Stands for the kotlin-android-extensions synthetic properties of layout fragment_camera (the compiler plugin
// does not run with this Kotlin version): one property per view id its screen reads.
package kotlinx.android.synthetic.main.fragment_camera

import ltd.deepblue.wallet.R

val android.support.v4.app.Fragment.mCameraView: com.otaliastudios.cameraview.CameraView get() = view!!.findViewById<com.otaliastudios.cameraview.CameraView>(R.id.mCameraView)!!
val android.support.v4.app.Fragment.mAnimateView: android.view.View get() = view!!.findViewById<android.view.View>(R.id.mAnimateView)!!
