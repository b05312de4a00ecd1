/*
 * Shows a live camera preview on a surface. The camera is opened when the surface is created, set
 * up for orientation and a 16:9 size, and released when the surface is destroyed. Autofocus is
 * gated by a preview flag that callers set through startAutoFocus and clear through stopAutoFocus.
 * A focus manager created with the view calls back into autoFocus to focus again. Callers can
 * toggle the torch and take a picture while a camera is open; each does nothing if opening failed.
 */
package ltd.deepblue.eip.view.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static String TAG = CameraPreview.class.getName();

    private Camera camera;
    private CameraReleaseCallback cameraReleaseCallback;
    private AutoFocusManager autoFocusManager;
    /**
     * Gate checked by autoFocus. It is false until startAutoFocus, so the focus attempt at the end
     * of surfaceCreated does nothing unless autofocus was started first.
     */
    private volatile Boolean isPreviewing = false;

    public CameraPreview(Context context) {
        super(context);
        setupHolder(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHolder(context);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupHolder(context);
    }

    @TargetApi(21)
    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupHolder(context);
    }

    /**
     * Set up the holder in order to get callbacks.
     */
    private void setupHolder(Context context) {
        SurfaceHolder holder = getHolder();

        // Register for callbacks to know about surface creation and destruction.
        holder.addCallback(this);

        holder.setKeepScreenOn(true);

        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Each callback from the manager re-enters autoFocus, which still honours the preview gate
        // and needs an open camera.
        autoFocusManager = AutoFocusManager.create(context);
        autoFocusManager.setAutoFocusCallback(new AutoFocusManager.AutoFocusCallback() {
            @Override
            public void onAutoFocus() {
                CameraPreview.this.autoFocus();
            }
        });
    }

    private void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release; the release callback fires at most once, since it
            // is cleared afterwards.
            camera.stopPreview();
            camera.release();
            camera = null;
            if (cameraReleaseCallback != null) {
                cameraReleaseCallback.onRelease();
                cameraReleaseCallback = null;
            }
        }
    }


    public void startFocusManager() {
        autoFocusManager.start();
    }

    public void stopAutoFocus() {
        isPreviewing = false;
        if (autoFocusManager != null) {
            autoFocusManager.pause();
        }
    }

    public void startAutoFocus() {
        isPreviewing = true;
        if (autoFocusManager != null) {
            autoFocusManager.resume();
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Returns whether the torch is now on: OFF becomes TORCH and returns true, and any other mode
     * becomes OFF and returns false. A null mode means no flash control, so nothing changes and
     * false is returned.
     */
    public boolean toggleFlash() {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            String flashMode = params.getFlashMode();
            if (flashMode == null) {
                return false;
            }
            if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                return true;
            } else {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                return false;
            }
        }
        return false;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        camera = CameraOpener.open();
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);

                Camera.Parameters params = camera.getParameters();
                // Portrait rotates both the on-screen preview and the saved picture by 90 degrees;
                // landscape leaves both at 0.
                if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    camera.setDisplayOrientation(90);
                    params.setRotation(90);
                } else {
                    camera.setDisplayOrientation(0);
                    params.setRotation(0);
                }

                List<Camera.Size> prevSizes = params.getSupportedPreviewSizes();
                Camera.Size bestSize = choosePreviewSize(prevSizes);
                if (bestSize != null) {
                    params.setPreviewSize(bestSize.width, bestSize.height);
                    params.setPictureSize(bestSize.width, bestSize.height);
                } else {
                    // Fallback when no exact 16:9 size is listed; if the device rejects it,
                    // setParameters throws and the retry below runs.
                    params.setPreviewSize(1920, 1080);
                    params.setPictureSize(1920, 1080);
                }

                camera.setParameters(params);
                camera.startPreview();

                autoFocus();
            } catch (Exception e) {
                // The retry keeps only the orientation settings and leaves sizes at the device
                // defaults.
                Log.d(TAG, "Error setting camera preview: " + e.getMessage());
                Camera.Parameters params = null;
                try {
                    params = camera.getParameters();
                    if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        camera.setDisplayOrientation(90);
                        params.setRotation(90);
                    } else {
                        camera.setDisplayOrientation(0);
                        params.setRotation(0);
                    }
                    camera.setParameters(params);
                    camera.startPreview();

                    autoFocus();
                } catch (Exception ee) {
                    e.printStackTrace();
                    // A second failure gives up: the camera is released and cleared so later calls
                    // become no-ops.
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    /**
     * Picks the widest size whose float width/height ratio exactly equals 16f/9f. For example,
     * 1920x1080 gives the same float as 16/9 and beats 1280x720. An empty list or a list with no
     * 16:9 size gives null, and equal widths keep the first.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> prevSizes) {
        Camera.Size bestSize = null;
        float goodRate = 16.0f / 9.0f; /**Initialized with good Rate*/
        for (Camera.Size size : prevSizes) {
            float rate = (float) size.width / (float) size.height;
            if (rate == goodRate) {
                if (bestSize == null) {
                    bestSize = size;
                } else {
                    if (size.width > bestSize.width) {
                        bestSize = size;
                    }
                }
            }
        } // end for
        return bestSize;
    }

    /**
     * Surface size changes leave the camera settings as chosen at creation.
     */
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        releaseCamera();
    }


    /**
     * Passes a null callback, so the focus result is not observed; runs only while the gate is set
     * and a camera is open.
     */
    public void autoFocus() {
        if (isPreviewing) {
            if (camera != null) {
                camera.autoFocus(null);
            }
        }
    }

    public void takePicture(Camera.PictureCallback cb) {
        if (camera != null) {
            // Shutter and raw callbacks are null, so only the JPEG data reaches cb.
            camera.takePicture(null, null, cb);
        }
    }

}
