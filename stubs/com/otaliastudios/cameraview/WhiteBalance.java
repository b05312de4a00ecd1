// Stand-in for cameraview 1.x's WhiteBalance (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

public enum WhiteBalance {
    AUTO, INCANDESCENT, FLUORESCENT, DAYLIGHT, CLOUDY
}
