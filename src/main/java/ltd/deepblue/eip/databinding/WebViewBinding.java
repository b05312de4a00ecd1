/*
 * Binds a web page layout to WebPageBinding. A top bar, progress bar and WebView get slots 1 to 3,
 * and the root RelativeLayout gets slot 0. The private constructor passes all four views, root
 * included, to the base class. No variables are bound, so dirtyFlags only records a pending
 * rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import ltd.deepblue.wallet.R;

public class WebViewBinding extends WebPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.topbar, 1);
        viewIds.put(R.id.progressBar, 2);
        viewIds.put(R.id.webView, 3);
    }

    /**
     * This class has no root field of its own; the root reaches WebPageBinding as its first view
     * argument. -1 marks the binding pending until executeBindings runs.
     */
    private long dirtyFlags = -1;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 = three mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the sibling bindings, slot 0 is passed to the base as a RelativeLayout, so the
        // layout's root must be one.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[2]
                , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
                , (android.webkit.WebView) bindings[3]
        );
        // Clears the tag of the inherited webRootLayout view, tags the root with this binding and
        // asks for the first rebind.
        this.webRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
