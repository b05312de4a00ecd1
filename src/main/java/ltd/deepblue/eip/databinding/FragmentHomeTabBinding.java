package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of fragment_home_tab, which maps no views and binds nothing by expression. */
public class FragmentHomeTabBinding extends ViewDataBinding {
    public FragmentHomeTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
