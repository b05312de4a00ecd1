/*
 * Binds the third-party invoice crawl result layout. A static id map gives each of eleven views a
 * slot, mapBindings fills a twelve-slot array from the root, and the private constructor casts
 * each slot into a public final field.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

/** Binding of activity_crawl_third_platform_invoice_result: 11 views by id, nothing bound by expression. */
public class ActivityCrawlThirdPlatformInvoiceResultBinding extends ViewDataBinding {
    /**
     * Built once in the static block. Each id's number is the array slot the constructor reads, so
     * the id list and the casts must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.rl_result_no_list, 3);
        sViewsWithIds.put(R.id.tv_crawl_result_info, 4);
        sViewsWithIds.put(R.id.btn_start_crawl_task, 5);
        sViewsWithIds.put(R.id.iv_result_icon, 6);
        sViewsWithIds.put(R.id.tv_crawl_result_info2, 7);
        sViewsWithIds.put(R.id.tv_crawl_result_info3, 8);
        sViewsWithIds.put(R.id.rl_result_tips, 9);
        sViewsWithIds.put(R.id.tv_import_tips, 10);
        sViewsWithIds.put(R.id.tv_count_down_info, 11);
    }

    public final QMUITopBar titleBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rlResultNoList;
    public final TextView tvCrawlResultInfo;
    public final Button btnStartCrawlTask;
    public final ImageView ivResultIcon;
    public final TextView tvCrawlResultInfo2;
    public final TextView tvCrawlResultInfo3;
    public final RelativeLayout rlResultTips;
    public final TextView tvImportTips;
    public final TextView tvCountDownInfo;

    public ActivityCrawlThirdPlatformInvoiceResultBinding(DataBindingComponent bindingComponent, View root) {
        // The array has twelve slots: slot 0 for the root and slots 1 to 11 for the mapped views.
        // Adding a view means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityCrawlThirdPlatformInvoiceResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields the binding watches, and there are none here.
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException.
        this.titleBar = (QMUITopBar) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rlResultNoList = (RelativeLayout) bindings[3];
        this.tvCrawlResultInfo = (TextView) bindings[4];
        this.btnStartCrawlTask = (Button) bindings[5];
        this.ivResultIcon = (ImageView) bindings[6];
        this.tvCrawlResultInfo2 = (TextView) bindings[7];
        this.tvCrawlResultInfo3 = (TextView) bindings[8];
        this.rlResultTips = (RelativeLayout) bindings[9];
        this.tvImportTips = (TextView) bindings[10];
        this.tvCountDownInfo = (TextView) bindings[11];
        // Clears the tag on the root, and setRootTag then links this binding to that view.
        root.setTag(null);
        setRootTag(root);
    }
}
