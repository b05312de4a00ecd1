/*
 * Binding for the set-password layout, built on SetPasswordBaseBinding. Eighteen ids map to slots
 * 1–18, mapBindings fills a 19-slot array, and the private constructor passes eighteen cast views
 * to the base. It also overrides setVariable and onFieldChange. setVariable accepts every variable
 * id without storing anything, and onFieldChange reports no change, so no field change marks the
 * binding dirty. Apart from that, invalidateAll sets a lock-guarded flag, executeBindings clears
 * it, and hasPendingBindings reads it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.wallet.R;

public class SetPasswordBinding extends SetPasswordBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ConstraintLayout. The guidelines (slots 2 and 3) and the group (slot
        // 17) are mapped as well, because the base constructor takes them as arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.guideLineStart, 2);
        sViewsWithIds.put(R.id.guideLineEnd, 3);
        sViewsWithIds.put(R.id.view_shadow, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.view_password, 6);
        sViewsWithIds.put(R.id.view_confirm_password, 7);
        sViewsWithIds.put(R.id.label_bind_phone, 8);
        sViewsWithIds.put(R.id.view_line_password_top, 9);
        sViewsWithIds.put(R.id.tvLablePassWord, 10);
        sViewsWithIds.put(R.id.edPassWord, 11);
        sViewsWithIds.put(R.id.view_line_password_bottom, 12);
        sViewsWithIds.put(R.id.view_line_confirm_password_top, 13);
        sViewsWithIds.put(R.id.tvLableConfirmPassWord, 14);
        sViewsWithIds.put(R.id.edConfirmPassWord, 15);
        sViewsWithIds.put(R.id.btn_ok, 16);
        sViewsWithIds.put(R.id.group, 17);
        sViewsWithIds.put(R.id.view_line_confirm_password_bottom, 18);
    }

    /**
     * -1L makes the binding pending from construction.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    public SetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus eighteen ids, so index 18 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are placed in the base's parameter order: btn_ok (16) first, then
        // edConfirmPassWord (15), then edPassWord (11), with view_shadow (4) last.
        super(bindingComponent, root, 0, (Button) bindings[16], (ClearEditText) bindings[15], (ClearEditText) bindings[11], (Group) bindings[17], (Guideline) bindings[3], (Guideline) bindings[2], (ImageView) bindings[5], (TextView) bindings[8], (QMUITopBar) bindings[1], (TextView) bindings[14], (TextView) bindings[10], (View) bindings[7], (View) bindings[18], (View) bindings[13], (View) bindings[12], (View) bindings[9], (View) bindings[6], (View) bindings[4]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Requests the first binding pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when the flag is -1 or 1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, and the rebind is requested outside it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variableId, with any value including null, yields true. Nothing is stored and no
        // rebind is requested.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false. With a local field count of 0 there are no observed fields whose change
        // would need a rebind.
        return false;
    }
}
