/*
 * Holds the container, checkbox image, policy text and next button of an inflated layout as typed
 * final fields. mapBindings fills a five-slot array from the view tree, keyed by sViewsWithIds,
 * and the private constructor casts slots 1 to 4 one by one.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.R;

/** Binding of activity_logoff_apply: 4 views by id, nothing bound by expression. */
public class ActivityLogoffApplyBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.policyButton, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
    }

    public final LinearLayout container;
    public final ImageView checkbox;
    public final TextView policyButton;
    public final Button nextButton;

    public ActivityLogoffApplyBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, since the largest index in sViewsWithIds is 4 and index 0 is not used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityLogoffApplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[1];
        this.checkbox = (ImageView) bindings[2];
        // The view under policyButton must be a TextView, or this cast throws ClassCastException.
        this.policyButton = (TextView) bindings[3];
        this.nextButton = (Button) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }
}
