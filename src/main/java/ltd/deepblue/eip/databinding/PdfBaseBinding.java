/*
 * Abstract base binding for the PDF screen that holds the proxy for the preview view stub. Holders
 * and subclasses reach the stub through it and, once the stub is inflated, its binding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class PdfBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.databinding.ViewStubProxy stubProxy;

    protected PdfBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ListView pdfListview
            , android.databinding.ViewStubProxy stubPdfPreview
            , QMUITopBar topbar
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.stubProxy = stubPdfPreview;
    }
}
