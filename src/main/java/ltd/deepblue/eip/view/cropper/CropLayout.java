package ltd.deepblue.eip.view.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the camera's crop view. */
public class CropLayout extends FrameLayout {
    public CropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
