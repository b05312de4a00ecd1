/*
 * Concrete binding for the edit form layout, with no variables or expressions to evaluate. The
 * public constructor has ViewDataBinding.mapBindings walk the inflated tree into a 34-slot array,
 * using sViewsWithIds to put each id-bearing view at a fixed index and the root at index 0. The
 * private constructor then casts those slots into the order InvoiceEditBaseBinding2 expects.
 * mDirtyFlags is the only mutable state, shared under the instance lock by invalidateAll,
 * executeBindings and hasPendingBindings.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class InvoiceEditBinding extends InvoiceEditBaseBinding2 {

    /**
     * Null tells mapBindings the layout has no included layouts, so only plain views are mapped.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids from R and values are slot indexes in the bindings array. Indexes run
        // from 1 to 33, with 0 left for the root, which is why the constructor asks for 34 slots.
        // A new view id needs the next free index here, a larger array size in the constructor and
        // a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_invoice_title, 2);
        sViewsWithIds.put(R.id.xing_unit_name, 3);
        sViewsWithIds.put(R.id.label_unit_name, 4);
        sViewsWithIds.put(R.id.tv_unit_name, 5);
        sViewsWithIds.put(R.id.vl_invoice_title_info, 6);
        sViewsWithIds.put(R.id.guideLineKey, 7);
        sViewsWithIds.put(R.id.guideLineName, 8);
        sViewsWithIds.put(R.id.guideLineNameEnd, 9);
        sViewsWithIds.put(R.id.guideLineEnd, 10);
        sViewsWithIds.put(R.id.lable_taxpayer, 11);
        sViewsWithIds.put(R.id.lable_bank, 12);
        sViewsWithIds.put(R.id.lable_bank_account, 13);
        sViewsWithIds.put(R.id.lable_unit_phone, 14);
        sViewsWithIds.put(R.id.lable_address, 15);
        sViewsWithIds.put(R.id.tv_taxpayer, 16);
        sViewsWithIds.put(R.id.tv_bank, 17);
        sViewsWithIds.put(R.id.tv_bank_account, 18);
        sViewsWithIds.put(R.id.tv_unit_phone, 19);
        sViewsWithIds.put(R.id.tv_address, 20);
        sViewsWithIds.put(R.id.view_line_invoice_title_type, 21);
        sViewsWithIds.put(R.id.view_line_taxpayer, 22);
        sViewsWithIds.put(R.id.view_line_bank, 23);
        sViewsWithIds.put(R.id.view_line_bank_account, 24);
        sViewsWithIds.put(R.id.view_line_unit_phone, 25);
        sViewsWithIds.put(R.id.view_line_address, 26);
        sViewsWithIds.put(R.id.xing_taxpayer, 27);
        sViewsWithIds.put(R.id.groupPersonal, 28);
        // groupisAdd fills slot 29, which the private constructor passes in the addGroup position,
        // so it ends up as the public addGroup field.
        sViewsWithIds.put(R.id.groupisAdd, 29);
        sViewsWithIds.put(R.id.groupIsDefault, 30);
        sViewsWithIds.put(R.id.groupPhone, 31);
        sViewsWithIds.put(R.id.btn_skip, 32);
        sViewsWithIds.put(R.id.btn_save, 33);
    }
    /**
     * Starts with every bit set. invalidateAll in the constructor replaces it with 1,
     * executeBindings sets it to 0, and hasPendingBindings treats any nonzero value as pending.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public InvoiceEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be at least one more than the largest index in sViewsWithIds, here 33 for
        // btn_save, giving 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private InvoiceEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since the layout observes no fields. The casts follow the base
        // constructor's parameter order, not index order: for example, the first argument is
        // bindings[33] (btn_save) for saveButton and the second is bindings[32] (btn_skip) for
        // skipButton.
        super(bindingComponent, root, 0
            , (Button) bindings[33]
            , (Button) bindings[32]
            , (Group) bindings[30]
            , (Group) bindings[28]
            , (Group) bindings[31]
            , (Group) bindings[29]
            , (Guideline) bindings[10]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[2]
            , (EditText) bindings[20]
            , (EditText) bindings[17]
            , (EditText) bindings[18]
            , (EditText) bindings[16]
            , (TextView) bindings[1]
            , (AutoCompleteTextView) bindings[5]
            , (EditText) bindings[19]
            , (View) bindings[26]
            , (View) bindings[23]
            , (View) bindings[24]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[25]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[3]
        );
        // mapBindings puts the root view in slot 0, which is why no sViewsWithIds entry uses index
        // 0.
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker data binding uses while mapping. setRootTag
        // then stores this binding on the root so it can later be fetched from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }

    // Nothing is bound; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // Marks the bindings dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is assigned rather than OR-ed in because bit 0 is the only flag this class
            // sets.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, so the flag is already set when a rebind reaches
        // executeBindings.
        requestRebind();
    }
}
