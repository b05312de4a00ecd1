// Stand-in for cameraview 1.x's Flash (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, ON, AUTO, TORCH
}
