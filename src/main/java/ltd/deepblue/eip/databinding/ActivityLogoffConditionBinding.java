/*
 * Captures a condition container and a card text view from an inflated layout. mapBindings fills a
 * three-slot array using sViewsWithIds, and the private constructor casts slots 1 and 2 into final
 * fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.eip.R;

/** Binding of activity_logoff_condition: 2 views by id, nothing bound by expression. */
public class ActivityLogoffConditionBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.conditionContainer, 1);
        sViewsWithIds.put(R.id.card, 2);
    }

    public final LinearLayout conditionContainer;
    public final TextView card;

    public ActivityLogoffConditionBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 must stay one above the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityLogoffConditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.conditionContainer = (LinearLayout) bindings[1];
        this.card = (TextView) bindings[2];
        // The root tag is cleared before setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }
}
