package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.circularProgress.CircularProgressBar;
import ltd.deepblue.wallet.R;

public class WebLoadingBinding extends WebLoadingBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so ids start at
        // 1 and the highest slot is 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.llWeb, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.ll_loading, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.tv_logo_name, 7);
        sViewsWithIds.put(R.id.iv_loading, 8);
        sViewsWithIds.put(R.id.activity_web_circularProgress, 9);
        sViewsWithIds.put(R.id.circularProgress, 10);
        sViewsWithIds.put(R.id.tvCircularProgressStatus, 11);
    }
    /**
     * -1L starts with every flag set. The constructor then sets it to 1 through invalidateAll, so
     * the binding counts as dirty until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public WebLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the eleven ids above. The constructor reads up to
        // bindings[11], so a new id needs this count raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private WebLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 9 comes
        // first because it becomes loadingRootLayout. Each cast must match the view type in the
        // layout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (CircularProgressBar) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[3]
            , (QMUITopBar) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (WebView) bindings[4]
        );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared before setRootTag attaches this
        // binding to the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidate all
        invalidateAll();
    }
    // Nothing is bound; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        // Uses the same monitor as hasPendingBindings and invalidateAll, so flag reads and writes do
        // not interleave.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // Reports whether bindings are still dirty.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
