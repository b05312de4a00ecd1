package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_change_password, which maps no views and binds nothing by expression. */
public class ActivityChangePasswordBinding extends BasePresenter {
    public ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
