package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_create_family, the layout of the screen that takes CreateFamilyBinding. */
public class ActivityCreateFamilyBinding extends CreateFamilyBinding {
    public ActivityCreateFamilyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
