/*
 * Gives typed access to the third-platform invoice layout: an update tips panel with its count
 * text, open and import rows split by a divider, the invoice list and a web view. The public
 * constructor has mapBindings fill an 8-slot array from the static table. The private one casts
 * slots 1 to 7 into final fields, then clears the root tag and attaches the binding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

/** Binding of activity_crawl_third_platform_invoices: 7 views by id, nothing bound by expression. */
public class InvoiceActivityBinding extends ViewDataBinding {
    /**
     * mapBindings reads this table to place each found view. For example, the view with id
     * rl_import_invoices lands in bindings[5] and becomes rlImportInvoices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_invoice_update_tips, 1);
        sViewsWithIds.put(R.id.tv_update_invoice_count, 2);
        sViewsWithIds.put(R.id.rl_open_invoices, 3);
        sViewsWithIds.put(R.id.divider_line, 4);
        sViewsWithIds.put(R.id.rl_import_invoices, 5);
        sViewsWithIds.put(R.id.mRecyclerView, 6);
        sViewsWithIds.put(R.id.mWebView, 7);
    }

    public final ConstraintLayout clInvoiceUpdateTips;
    public final TextView tvUpdateInvoiceCount;
    public final RelativeLayout rlOpenInvoices;
    public final View dividerLine;
    public final RelativeLayout rlImportInvoices;
    public final RecyclerView mRecyclerView;
    public final WebView mWebView;

    public InvoiceActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 is not read and the table uses 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private InvoiceActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.clInvoiceUpdateTips = (ConstraintLayout) bindings[1];
        this.tvUpdateInvoiceCount = (TextView) bindings[2];
        this.rlOpenInvoices = (RelativeLayout) bindings[3];
        // dividerLine is typed as plain View, so this cast accepts any view class at that id. The
        // other casts throw ClassCastException if the layout changes a view's class.
        this.dividerLine = (View) bindings[4];
        this.rlImportInvoices = (RelativeLayout) bindings[5];
        this.mRecyclerView = (RecyclerView) bindings[6];
        this.mWebView = (WebView) bindings[7];
        root.setTag(null);
        setRootTag(root);
    }
}
