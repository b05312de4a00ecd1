/*
 * Abstract binding base for a web page layout with a top bar, a progress bar and a WebView in a
 * RelativeLayout, exposing the RelativeLayout as the public webRootLayout.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout webRootLayout;
    /**
     * The RelativeLayout comes first, followed by the progress bar, top bar and web view.
     */
    protected WebPageBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout webRootLayout
            , ProgressBar progressBar
            , QMUITopBar topBar
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webRootLayout = webRootLayout;
    }

}
