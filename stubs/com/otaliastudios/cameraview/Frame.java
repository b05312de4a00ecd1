// Stand-in for cameraview 1.x's Frame (com.otaliastudios.cameraview, not served): one preview frame.
package com.otaliastudios.cameraview;

public class Frame {
    private final byte[] mData;
    private final int mRotation;
    private final Size mSize;

    Frame(byte[] data, int rotation, Size size) {
        mData = data;
        mRotation = rotation;
        mSize = size;
    }

    public byte[] getData() {
        return mData;
    }

    public int getRotation() {
        return mRotation;
    }

    public Size getSize() {
        return mSize;
    }
}
