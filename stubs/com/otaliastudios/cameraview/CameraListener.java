// Stand-in for cameraview 1.x's CameraListener (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(byte[] jpeg) {
    }
}
