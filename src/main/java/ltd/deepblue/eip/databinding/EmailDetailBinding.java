/*
 * Binds the email detail layout to the fields of ScreenBinding; its views include a mail web view,
 * an attachment list and invoice info texts. mapBindings fills a 21-slot array from the view tree
 * using the id table. The private constructor casts slots 1 to 20 into ScreenBinding's constructor
 * and keeps slot 0 as the root layout. invalidateAll then marks the binding dirty and schedules a
 * rebind. With no bound variables, executeBindings only clears the dirty flag.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.emailwebview.EipMailWebView;
import ltd.deepblue.wallet.R;

/**
 * 邮件详情
 */
public class EmailDetailBinding extends ScreenBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public EmailDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: index 0 for the root, plus the 20 ids (1 to 20) registered in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private EmailDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ScreenBinding's parameter order, not index order. Slot 18
        // (emailWebView) is cast to EipMailWebView, slot 20 (rvAttachmentsList) to RecyclerView,
        // and slot 7 (v_divide_line) is passed last as a plain View.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (EipMailWebView) bindings[18],
                (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[16], (ImageView) bindings[9],
                (ScrollView) bindings[2], (RecyclerView) bindings[20], (QMUITopBar) bindings[1],
                (TextView) bindings[5], (TextView) bindings[19], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[15], (TextView) bindings[17],
                (View) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is set and a rebind is requested only after the root tag
        // and all view fields are in place.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.mScrollView, 2);
        sViewsWithIds.put(R.id.tvEmailSubject, 3);
        sViewsWithIds.put(R.id.tvEmailFromName, 4);
        sViewsWithIds.put(R.id.tvAttachmentsCount, 5);
        sViewsWithIds.put(R.id.tvSendTime, 6);
        sViewsWithIds.put(R.id.v_divide_line, 7);
        sViewsWithIds.put(R.id.bgEmailInvoiceInfo, 8);
        sViewsWithIds.put(R.id.ivEmailInvoiceInfoIcon, 9);
        sViewsWithIds.put(R.id.tv_text1, 10);
        sViewsWithIds.put(R.id.tvEmailInvoiceDetails, 11);
        sViewsWithIds.put(R.id.tvInvoicePrice, 12);
        sViewsWithIds.put(R.id.imageView9, 13);
        sViewsWithIds.put(R.id.img_un_import, 14);
        sViewsWithIds.put(R.id.tv_un_import_hint, 15);
        sViewsWithIds.put(R.id.img_un_import_right_arrow, 16);
        sViewsWithIds.put(R.id.tv_un_import_hint2, 17);
        sViewsWithIds.put(R.id.emailWebView, 18);
        sViewsWithIds.put(R.id.tvAttachmentsIcon, 19);
        sViewsWithIds.put(R.id.rvAttachmentsList, 20);
    }
}
