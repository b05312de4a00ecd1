package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import ltd.deepblue.wallet.R;

/** Binding of activity_recycle_bin1: 3 views by id, nothing bound by expression. */
public class ActivityRecycleBin1Binding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.multiButton, 3);
    }

    public final Button searchButton;
    public final Button clearButton;
    public final Button multiButton;

    public ActivityRecycleBin1Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityRecycleBin1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchButton = (Button) bindings[1];
        this.clearButton = (Button) bindings[2];
        this.multiButton = (Button) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
