/*
 * Binds the PDF preview layout. Four ids and the root are mapped into a five-slot array, and the
 * ViewStub in slot 3 is wrapped in a ViewStubProxy and handed with the other views to
 * PdfBaseBinding. executeBindings clears the dirty flag and then runs any binding of the inflated
 * stub, so the stub's content is refreshed in the same pass as this binding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class PdfPreviewBinding extends PdfBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.pdf_listview, 2);
        sViewsWithIds.put(R.id.stub_pdf_preview, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // only an inflated stub has a binding to execute
        if (stubProxy.getBinding() != null) {
            // executeBindingsOn runs the child binding's pending work directly instead of waiting
            // for that binding's own scheduled pass.
            executeBindingsOn(stubProxy.getBinding());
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

    public PdfPreviewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PdfPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ListView) bindings[2]
                , new android.databinding.ViewStubProxy((ViewStub) bindings[3])
                , (QMUITopBar) bindings[1]
                , (WebView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Must run after super(), where stubProxy is assigned. Linking the proxy to this binding
        // lets the stub's binding be created with this binding's component when the stub inflates.
        this.stubProxy.setContainingBinding(this);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

}
