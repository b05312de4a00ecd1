package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/** Base of the binding ChangePasswordActivity takes; the layout's binding maps no views it uses. */
public abstract class BasePresenter extends ViewDataBinding {
    protected BasePresenter(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
