// Stand-in for cameraview 1.x's FrameProcessor (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

public interface FrameProcessor {
    void process(Frame frame);
}
