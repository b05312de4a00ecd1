/*
 * Binds the recycle-bin search layout: a back button, a keyword field, a clear button and a list
 * are found by id through mapBindings and cast into final fields. Unlike ListBaseBinding, it is
 * concrete and has no top bar, and it binds nothing by expression.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import ltd.deepblue.wallet.R;

/** Binding of activity_recycle_bin_search: 4 views by id, nothing bound by expression. */
public class RecycleBinSearchBinding extends ViewDataBinding {
    /**
     * These slot numbers must match the indices the private constructor reads; changing one
     * without the other puts the wrong view in a field or makes a cast fail.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.keywordEdit, 2);
        sViewsWithIds.put(R.id.clearButton, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public final Button backButton;
    public final EditText keywordEdit;
    public final ImageButton clearButton;
    public final RecyclerView recyclerView;

    public RecycleBinSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RecycleBinSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (Button) bindings[1];
        this.keywordEdit = (EditText) bindings[2];
        this.clearButton = (ImageButton) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        root.setTag(null);
        setRootTag(root);
    }
}
