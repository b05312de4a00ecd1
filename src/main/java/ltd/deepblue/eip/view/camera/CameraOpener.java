/*
 * Walks the cameras in index order, keeps the first back-facing one, and opens it, or opens camera
 * 0 when none faces back. A device with no cameras, or an open that throws, yields null, and a
 * failed open is logged.
 */
package ltd.deepblue.eip.view.camera;

import android.hardware.Camera;
import android.util.Log;

/** Opens the first back-facing camera, or camera 0 when there is none; null when none opens. */
public class CameraOpener {

    public static Camera open() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) return null;
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable, which
            // the catch turns into null.
            return Camera.open(index);
        } catch (RuntimeException e) {
            Log.w("CameraOpener", "camera " + index + " can't be opened", e);
            return null;
        }
    }
}
