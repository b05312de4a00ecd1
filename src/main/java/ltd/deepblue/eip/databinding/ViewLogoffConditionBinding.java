/*
 * Binds one logoff condition row by finding the index, title, description, icon and status text
 * views by id and keeping them as final fields, with no variables or expressions bound. bind wraps
 * a view inflated elsewhere. The public constructor maps the ids, and the private one casts and
 * stores the views.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.eip.R;

/** Binding of view_logoff_condition: 5 views by id, nothing bound by expression. */
public class ViewLogoffConditionBinding extends ViewDataBinding {
    /**
     * Static id-to-slot table, filled once when the class loads; slots 1 to 5 match the five
     * fields in order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.index, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.statusText, 5);
    }

    public final TextView index;
    public final TextView title;
    public final TextView description;
    public final ImageView icon;
    public final TextView statusText;

    /** The binding of a row inflated from view_logoff_condition. */
    public static ViewLogoffConditionBinding bind(View view) {
        // Passes a null DataBindingComponent, so no component is supplied to the binding.
        return new ViewLogoffConditionBinding(null, view);
    }

    public ViewLogoffConditionBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 6 covers indices 0 to 5, so the highest mapped slot, 5, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewLogoffConditionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the layout's view type; if an id sits on a view of another type, this
        // throws ClassCastException.
        this.index = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
        this.description = (TextView) bindings[3];
        this.icon = (ImageView) bindings[4];
        this.statusText = (TextView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }
}
