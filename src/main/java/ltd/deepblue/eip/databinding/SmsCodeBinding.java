/*
 * Concrete binding for the SMS code input layout. Twelve view ids get slots 1 to 12, and
 * mapBindings fills an array by slot with the root in slot 0. The private constructor casts each
 * slot and passes it to SmsInputBaseBinding in that class's parameter order. No variables are
 * bound, so dirtyFlags only tracks whether a rebind is pending.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ltd.deepblue.wallet.R;

public class SmsCodeBinding extends SmsInputBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // These slot numbers are the indexes the private constructor reads back. For example,
        // R.id.edit_sms goes to slot 9, which becomes editSms.
        viewIds.put(R.id.topbar, 1);
        viewIds.put(R.id.img_sms, 2);
        viewIds.put(R.id.layout_clear, 3);
        viewIds.put(R.id.img_clear, 4);
        viewIds.put(R.id.txt_clear, 5);
        viewIds.put(R.id.layout_paste, 6);
        viewIds.put(R.id.img_paste, 7);
        viewIds.put(R.id.text_Paste, 8);
        viewIds.put(R.id.edit_sms, 9);
        viewIds.put(R.id.text_count, 10);
        viewIds.put(R.id.btn_getSms, 11);
        viewIds.put(R.id.recyclerView, 12);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 marks a fresh binding as pending; invalidateAll then sets 1 and executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    public SmsCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: twelve mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a bind only clears the flag under the
            // shared lock.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so hasPendingBindings returns true until the scheduled
            // bind runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SmsCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SmsInputBaseBinding's parameter order, not slot order. For example,
        // btn_getSms from slot 11 comes first, while topbar from slot 1 is eleventh.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[11]
                , (android.widget.EditText) bindings[9]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        // The root is cast to LinearLayout and its tag is cleared. It is then linked to this
        // binding and invalidated, so a first bind is pending.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
