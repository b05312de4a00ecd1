/*
 * Gives typed access to the invoice list screen: two top bars, an app bar with a search bar,
 * multi-select and folder buttons, a filter bar with two filter lists and a clear button, the
 * invoice list and a menu view. The static table sends each id to a slot, and mapBindings fills a
 * 13-slot array from the inflated tree. The private constructor casts each slot into its final
 * field, then clears the root tag and attaches the binding to the root.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;

import ltd.deepblue.wallet.R;

/** Binding of fragment_invoice_manage4: 12 views by id, nothing bound by expression. */
public class FragmentInvoiceManage4Binding extends ViewDataBinding {
    /**
     * topBar and selectTopBar are both QMUITopBar, held in slots 1 and 2. The slot, not the type,
     * decides which field gets which view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topBar, 1);
        sViewsWithIds.put(R.id.selectTopBar, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.search_bar, 4);
        sViewsWithIds.put(R.id.btnMultiSelect, 5);
        sViewsWithIds.put(R.id.btnFolder, 6);
        sViewsWithIds.put(R.id.filterBar, 7);
        sViewsWithIds.put(R.id.rvFilterSample, 8);
        sViewsWithIds.put(R.id.rvFilterDetail, 9);
        sViewsWithIds.put(R.id.btnClearFilter, 10);
        sViewsWithIds.put(R.id.rvInvoices, 11);
        sViewsWithIds.put(R.id.invoiceMenuView, 12);
    }

    public final QMUITopBar topBar;
    public final QMUITopBar selectTopBar;
    public final AppBarLayout appBarLayout;
    public final LinearLayout searchBar;
    public final Button btnMultiSelect;
    public final Button btnFolder;
    public final LinearLayout filterBar;
    public final RecyclerView rvFilterSample;
    public final RecyclerView rvFilterDetail;
    public final Button btnClearFilter;
    public final RecyclerView rvInvoices;
    public final InvoiceMenuView invoiceMenuView;

    public FragmentInvoiceManage4Binding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: slot 0 is not read and slots 1 to 12 match the table, so invoiceMenuView comes
        // from bindings[12].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentInvoiceManage4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topBar = (QMUITopBar) bindings[1];
        this.selectTopBar = (QMUITopBar) bindings[2];
        this.appBarLayout = (AppBarLayout) bindings[3];
        this.searchBar = (LinearLayout) bindings[4];
        this.btnMultiSelect = (Button) bindings[5];
        this.btnFolder = (Button) bindings[6];
        this.filterBar = (LinearLayout) bindings[7];
        this.rvFilterSample = (RecyclerView) bindings[8];
        this.rvFilterDetail = (RecyclerView) bindings[9];
        this.btnClearFilter = (Button) bindings[10];
        this.rvInvoices = (RecyclerView) bindings[11];
        // A view with id invoiceMenuView of any class other than InvoiceMenuView fails this cast
        // when the binding is built.
        this.invoiceMenuView = (InvoiceMenuView) bindings[12];
        root.setTag(null);
        setRootTag(root);
    }
}
