// Stand-in for cameraview 1.x's Size (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

public class Size {
    private final int mWidth;
    private final int mHeight;

    Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
