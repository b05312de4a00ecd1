package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_register_email, the layout of the screen that takes ActivityRegisterEmailBinding. */
public class ActivityRegisterEmailBinding2 extends ActivityRegisterEmailBinding {
    public ActivityRegisterEmailBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
