/*
 * Binds the invite-by-self layout. mapBindings locates the title bar, the two edit fields and the
 * submit button by id, and the constructor casts each into a public final field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_invite_by_self: 4 views by id, nothing bound by expression. */
public class ActivityInviteBySelfBinding extends ViewDataBinding {
    /**
     * Slot numbers 1 to 4 are the indexes the private constructor reads. Slot 0 stays with the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.nameEdit, 2);
        sViewsWithIds.put(R.id.phoneEdit, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
    }

    public final QMUITopBar titleBar;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final Button submitButton;

    public ActivityInviteBySelfBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 5, the root plus four mapped views. It must be one more than the
        // highest slot number, or that slot's read goes out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityInviteBySelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are watched, so the count is 0.
        super(bindingComponent, root, 0);
        this.titleBar = (QMUITopBar) bindings[1];
        this.nameEdit = (EditText) bindings[2];
        this.phoneEdit = (EditText) bindings[3];
        this.submitButton = (Button) bindings[4];
        // Removes the root's tag before setRootTag attaches this binding to it.
        root.setTag(null);
        setRootTag(root);
    }
}
