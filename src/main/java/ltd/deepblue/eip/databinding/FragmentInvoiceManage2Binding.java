/*
 * Maps fourteen views of the invoice manage layout by id and hands them to ListTopBarBinding
 * instead of keeping fields of its own. The public constructor builds the slot array with
 * mapBindings from the static table. The private one casts each slot and passes it on in slot
 * order, then clears the root tag and attaches the binding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import ltd.deepblue.eip.view.TabHorizontalScrollView;

import ltd.deepblue.wallet.R;

/** Binding of fragment_invoice_manage2: the 14 views ListTopBarBinding takes, by id; nothing bound by expression. */
public class FragmentInvoiceManage2Binding extends ListTopBarBinding {
    /**
     * Ids appear in the order their slots are passed below: tabAll through tabOther take slots 8
     * to 12, and vSpace takes 14.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnHomePageDisApproval, 1);
        sViewsWithIds.put(R.id.btnHomePageMail, 2);
        sViewsWithIds.put(R.id.hsvQuickStart, 3);
        sViewsWithIds.put(R.id.layout_createform, 4);
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.lvContent, 6);
        sViewsWithIds.put(R.id.swipeContainer, 7);
        sViewsWithIds.put(R.id.tabAll, 8);
        sViewsWithIds.put(R.id.tabHasPass, 9);
        sViewsWithIds.put(R.id.tabNotPass, 10);
        sViewsWithIds.put(R.id.tabReviewing, 11);
        sViewsWithIds.put(R.id.tabOther, 12);
        sViewsWithIds.put(R.id.topBar, 13);
        sViewsWithIds.put(R.id.vSpace, 14);
    }

    public FragmentInvoiceManage2Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentInvoiceManage2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8 to 12 are all cast to TabHorizontalScrollView, so swapping two of them would
        // still compile while wiring the wrong tab. Keep slot numbers, table entries and argument
        // positions in step. A view of another class at any mapped id throws ClassCastException
        // here, when the binding is built.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageButton) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (RecyclerView) bindings[6], (SwipeRefreshLayout) bindings[7], (TabHorizontalScrollView) bindings[8], (TabHorizontalScrollView) bindings[9], (TabHorizontalScrollView) bindings[10], (TabHorizontalScrollView) bindings[11], (TabHorizontalScrollView) bindings[12], (QMUITopBar) bindings[13], (View) bindings[14]);
        root.setTag(null);
        setRootTag(root);
    }
}
