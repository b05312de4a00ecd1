// Stand-in for cameraview 1.x's CameraView (com.otaliastudios.cameraview, not served): a camera is a
// device, so the preview is a placeholder and a captured picture is the JPEG file named by the system
// property "cameraview.picture" (a run or test sets it), or else a plain grey picture. Preview frames
// are not produced.
package com.otaliastudios.cameraview;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<CameraListener> mListeners = new ArrayList<>();
    private Flash mFlash = Flash.OFF;
    private WhiteBalance mWhiteBalance = WhiteBalance.AUTO;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void setPictureSize(SizeSelector selector) {
    }

    public Flash getFlash() {
        return mFlash;
    }

    public void setFlash(Flash flash) {
        mFlash = flash;
    }

    public WhiteBalance getWhiteBalance() {
        return mWhiteBalance;
    }

    public void setWhiteBalance(WhiteBalance whiteBalance) {
        mWhiteBalance = whiteBalance;
    }

    public void addCameraListener(CameraListener listener) {
        mListeners.add(listener);
    }

    public void clearCameraListeners() {
        mListeners.clear();
    }

    public void addFrameProcessor(FrameProcessor processor) {
    }

    /** Stops the preview; the placeholder has nothing running. */
    public void stop() {
    }

    public void capturePicture() {
        final Handler ui = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] jpeg = takePicture();
                ui.post(new Runnable() {
                    @Override
                    public void run() {
                        for (CameraListener listener : new ArrayList<>(mListeners)) {
                            listener.onPictureTaken(jpeg);
                        }
                    }
                });
            }
        }).start();
    }

    private static byte[] takePicture() {
        String path = System.getProperty("cameraview.picture");
        if (path != null) {
            try {
                return Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                // falls back to the plain picture
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
