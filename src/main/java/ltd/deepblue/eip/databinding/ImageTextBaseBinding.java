/*
 * Abstract base for the image-and-text binding. Of the three views its constructor receives, it
 * keeps only the LinearLayout, as the public layout field; the image and text views are not
 * stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;

    protected ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView mImageView
            , android.widget.TextView mTextView
            , android.widget.LinearLayout layout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }
}
