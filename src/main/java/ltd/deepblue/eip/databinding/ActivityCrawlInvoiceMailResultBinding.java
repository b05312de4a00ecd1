/*
 * Binds the mail crawl result layout. mapBindings finds eight views by id, and the private
 * constructor casts them to their types and hands them to ListScreenBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_crawl_invoice_mail_result: the 8 views ListScreenBinding takes, by id; nothing bound by expression. */
public class ActivityCrawlInvoiceMailResultBinding extends ListScreenBinding {
    /**
     * Slots 1 to 8 follow the order of ListScreenBinding's view parameters. Reordering an entry
     * here without changing the cast list below would pass a view to the wrong parameter and fail
     * its cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.submitButton, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.itemList, 3);
        sViewsWithIds.put(R.id.topContainer, 4);
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.hintText, 8);
    }

    public ActivityCrawlInvoiceMailResultBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 9 slots: the root in slot 0 and the eight mapped views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityCrawlInvoiceMailResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the contract. For example, slot 3 must be the RecyclerView, because
        // the fourth view parameter expects one.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2], (RecyclerView) bindings[3], (ConstraintLayout) bindings[4], (QMUITopBar) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        root.setTag(null);
        setRootTag(root);
    }
}
