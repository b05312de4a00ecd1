package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_sdk_login, the layout of the screen that takes SdkLoginBinding. */
public class ActivitySdkLoginBinding extends SdkLoginBinding {
    public ActivitySdkLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
