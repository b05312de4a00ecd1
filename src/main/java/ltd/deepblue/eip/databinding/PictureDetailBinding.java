package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the binding PictureDetailActivity takes; the layout's binding maps no views it uses. */
public abstract class PictureDetailBinding extends ViewDataBinding {
    protected PictureDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
