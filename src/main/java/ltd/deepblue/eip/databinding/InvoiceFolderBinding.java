package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of fragment_invoice_folder: 5 views by id, nothing bound by expression. */
public class InvoiceFolderBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBarView, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.editButton, 3);
        sViewsWithIds.put(R.id.editLabel, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public final View statusBarView;
    public final QMUITopBar topBar;
    public final LinearLayout editButton;
    public final TextView editLabel;
    public final RecyclerView recyclerView;

    public InvoiceFolderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private InvoiceFolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.statusBarView = (View) bindings[1];
        this.topBar = (QMUITopBar) bindings[2];
        this.editButton = (LinearLayout) bindings[3];
        this.editLabel = (TextView) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        root.setTag(null);
        setRootTag(root);
    }
}
