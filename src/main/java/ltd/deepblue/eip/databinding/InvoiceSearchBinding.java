/*
 * Binds the invoice search layout by mapping twenty view ids plus the root into a 21-slot array.
 * The twenty views are cast to their widget types and passed to SearchBaseBinding. The root
 * LinearLayout is kept here and tagged with this binding. No variables are bound, so the dirty
 * flag only records whether a binding pass is pending: the constructor's invalidateAll schedules
 * the first pass and executeBindings clears the flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.SearchLayout;
import ltd.deepblue.wallet.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class InvoiceSearchBinding extends SearchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        // Each id's value is its slot in the array that mapBindings fills; slot 0 is reserved for
        // the root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mBtnBack, 1);
        sViewsWithIds.put(R.id.mBtnFilter, 2);
        sViewsWithIds.put(R.id.mTvFilterName, 3);
        sViewsWithIds.put(R.id.mEtSearch, 4);
        sViewsWithIds.put(R.id.btn_clear, 5);
        sViewsWithIds.put(R.id.mBtnSearch, 6);
        sViewsWithIds.put(R.id.horizontalScrollView, 7);
        sViewsWithIds.put(R.id.LLDate, 8);
        sViewsWithIds.put(R.id.LLShuXing, 9);
        sViewsWithIds.put(R.id.LLInvoiceState, 10);
        sViewsWithIds.put(R.id.LLHasPrint, 11);
        sViewsWithIds.put(R.id.relative_search, 12);
        sViewsWithIds.put(R.id.view_expand, 13);
        sViewsWithIds.put(R.id.expand_search, 14);
        sViewsWithIds.put(R.id.expand_text, 15);
        sViewsWithIds.put(R.id.relative_date_pick, 16);
        sViewsWithIds.put(R.id.tv_invoice_date, 17);
        sViewsWithIds.put(R.id.horizontalScrollView2, 18);
        sViewsWithIds.put(R.id.LLInvoiceDate, 19);
        sViewsWithIds.put(R.id.mTvSearchResult, 20);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Runs under the binding's own lock, the same lock that hasPendingBindings and
            // invalidateAll use, so the flag is read and written consistently.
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

    public InvoiceSearchBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a pass through executePendingBindings, which ends in
        // executeBindings.
        requestRebind();
    }

    private InvoiceSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SearchBaseBinding's parameter order, not slot order. Slot 8 (LLDate)
        // goes first, and slot 4 (mEtSearch) is cast to EditText as the fourteenth view. A view
        // whose type does not match its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (SearchLayout) bindings[8]
                , (SearchLayout) bindings[11]
                , (SearchLayout) bindings[19]
                , (SearchLayout) bindings[10]
                , (SearchLayout) bindings[9]
                , (ImageButton) bindings[5]
                , (ExpandableLayout) bindings[14]
                , (TextView) bindings[15]
                , (HorizontalScrollView) bindings[7]
                , (HorizontalScrollView) bindings[18]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[6]
                , (EditText) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[16]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[17]
                , (View) bindings[13]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags root with this binding so the binding can be looked up from that view later.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
