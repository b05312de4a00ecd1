package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_no_login, the layout of the screen that takes NoLoginBinding. */
public class FragmentNoLoginBinding extends NoLoginBinding {
    public FragmentNoLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
