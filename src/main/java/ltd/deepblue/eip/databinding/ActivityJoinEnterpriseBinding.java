package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_join_enterprise, the layout of the screen that takes JoinEnterpriseBinding. */
public class ActivityJoinEnterpriseBinding extends JoinEnterpriseBinding {
    public ActivityJoinEnterpriseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
