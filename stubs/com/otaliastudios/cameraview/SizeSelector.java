// Stand-in for cameraview 1.x's SizeSelector (com.otaliastudios.cameraview, not served).
package com.otaliastudios.cameraview;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
