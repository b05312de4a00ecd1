/*
 * Holds a switch and two relative layouts from an inflated layout as final fields. mapBindings
 * fills a four-slot array from sViewsWithIds, and the private constructor casts slots 1 to 3.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import ltd.deepblue.wallet.R;

/** Binding of activity_mailbox_setting: 3 views by id, nothing bound by expression. */
public class ActivityMailboxSettingBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The field names differ from the ids: sb_auto_update feeds switchAutoImport,
        // rl_reimport_invoice_mail feeds btnImport and rl_delete_mailbox feeds btnDelete. The ids
        // and fields are joined only through these slot numbers.
        sViewsWithIds.put(R.id.sb_auto_update, 1);
        sViewsWithIds.put(R.id.rl_reimport_invoice_mail, 2);
        sViewsWithIds.put(R.id.rl_delete_mailbox, 3);
    }

    public final Switch switchAutoImport;
    public final RelativeLayout btnImport;
    public final RelativeLayout btnDelete;

    public ActivityMailboxSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityMailboxSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.switchAutoImport = (Switch) bindings[1];
        this.btnImport = (RelativeLayout) bindings[2];
        this.btnDelete = (RelativeLayout) bindings[3];
        root.setTag(null);
        setRootTag(root);
    }
}
