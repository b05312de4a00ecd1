/*
 * Binds the phone code layout. Thirteen view ids plus the root are mapped into a fourteen-slot
 * array; the thirteen views are cast and passed to AccountBaseBinding, while the root
 * ConstraintLayout stays here. The layout binds no variables, so the dirty flag only tells
 * hasPendingBindings whether a pass is due. Construction sets it through invalidateAll, and
 * executeBindings clears it.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.wallet.R;

public class PhoneCodeBinding extends AccountBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets all 64 bits, so a fresh binding reports pending work even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.guideLineStart, 2);
        sViewsWithIds.put(R.id.guideLineEnd, 3);
        sViewsWithIds.put(R.id.tv_label_phone, 4);
        sViewsWithIds.put(R.id.mEditTextPhone, 5);
        sViewsWithIds.put(R.id.tv_label_numbel, 6);
        sViewsWithIds.put(R.id.viewPhone, 7);
        sViewsWithIds.put(R.id.mEditTextCode, 8);
        sViewsWithIds.put(R.id.mBtnGetCode, 9);
        sViewsWithIds.put(R.id.viewCodeLine, 10);
        sViewsWithIds.put(R.id.mBtnOk, 11);
        sViewsWithIds.put(R.id.tvTips, 12);
        sViewsWithIds.put(R.id.btnHelpInstruction, 13);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public PhoneCodeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 for the root plus the thirteen registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PhoneCodeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows AccountBaseBinding's parameters: btnHelpInstruction from slot 13 comes
        // first, and mEditTextPhone in slot 5 is cast to ClearEditText as the seventh view. A
        // mismatched view type fails with ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (Button) bindings[9]
                , (Button) bindings[11]
                , (EditText) bindings[8]
                , (ClearEditText) bindings[5]
                , (QMUITopBar) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (View) bindings[10]
                , (View) bindings[7]);
        // Slot 0 is the layout root, cast to ConstraintLayout; any other root type would fail this
        // cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
}
