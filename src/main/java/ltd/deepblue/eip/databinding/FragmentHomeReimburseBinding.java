package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_home_reimburse, the layout of the screen that takes ReimburseHomeBinding. */
public class FragmentHomeReimburseBinding extends ReimburseHomeBinding {
    public FragmentHomeReimburseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
