package ltd.deepblue.eip.view.camera;

/** Told once when CameraPreview has released the camera. */
public interface CameraReleaseCallback {
    void onRelease();
}
