/*
 * Abstract base for the limited-scroller binding. It keeps only the LinearLayout as the public
 * layout field; the ImageView and LimitScrollerView passed to its constructor are not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LimitScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layout;

    protected LimitScrollBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            , ltd.deepblue.eip.view.LimitScrollerView limitScroll
            , android.widget.LinearLayout layout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
    }
}
