package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_recycle_bin_search, the layout of the screen that takes RecycleBinSearchBinding. */
public class ActivityRecycleBinSearchBinding extends RecycleBinSearchBinding {
    public ActivityRecycleBinSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
