package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of fragment_reimburse, which maps no views and binds nothing by expression. */
public class FragmentReimburseBinding extends ViewDataBinding {
    public FragmentReimburseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
