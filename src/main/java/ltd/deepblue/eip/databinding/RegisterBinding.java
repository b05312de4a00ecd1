package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the binding RegisterActivity takes; the layout's binding maps no views it uses. */
public abstract class RegisterBinding extends ViewDataBinding {
    protected RegisterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
