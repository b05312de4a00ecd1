package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of activity_package_detail, which maps no views and binds nothing by expression. */
public class ActivityPackageDetailBinding extends ViewDataBinding {
    public ActivityPackageDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
