package ltd.deepblue.eip.ui.activity

import ltd.deepblue.eip.ui.fragment.camera.CameraFragment

class TakePhotoActivity {
    /**
     * Zero-argument factory that returns a new CameraFragment on every call.
     */
    internal object CameraFragmentFactory : () -> CameraFragment {
        override operator fun invoke(): CameraFragment = CameraFragment.newInstance()
    }
}
