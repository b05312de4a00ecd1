/*
 * Binds the email registration layout to five typed views. A static table maps each view id to a
 * slot, and mapBindings fills a slot array from the inflated tree. The private constructor then
 * casts each slot into a final field. Because the mapping runs as the argument of this(), it
 * finishes before the superclass is built.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

/** Binding of activity_register_email: 5 views by id, nothing bound by expression. */
public class ActivityRegisterEmailBinding extends ViewDataBinding {
    /**
     * Keyed by resource id, valued by slot, and filled once in the static block for every
     * instance.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.edit_phoneNumber, 2);
        sViewsWithIds.put(R.id.edit_VerificationCode, 3);
        sViewsWithIds.put(R.id.tv_getVerificationCode, 4);
        sViewsWithIds.put(R.id.tv_next, 5);
    }

    public final ImageView ivBack;
    public final EditText editPhoneNumber;
    public final EditText editVerificationCode;
    public final TextView tvGetVerificationCode;
    public final TextView tvNext;

    public ActivityRegisterEmailBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 6 slots because the table uses indices 1 to 5 and slot 0 is not read here. For
        // example, the view with id tv_next lands in bindings[5] and becomes tvNext.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityRegisterEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.editPhoneNumber = (EditText) bindings[2];
        this.editVerificationCode = (EditText) bindings[3];
        this.tvGetVerificationCode = (TextView) bindings[4];
        this.tvNext = (TextView) bindings[5];
        // Clears the root's tag only after the slot array is built, then setRootTag ties this
        // binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }
}
