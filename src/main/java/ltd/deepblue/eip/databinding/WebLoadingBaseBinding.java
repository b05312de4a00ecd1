/*
 * Abstract binding base for a web page with a loading overlay. It exposes the loading container, a
 * circular progress bar and its status text as public fields. The subclass passes eleven views in
 * constructor order.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.circularProgress.CircularProgressBar;

public abstract class WebLoadingBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout loadingRootLayout;
    @NonNull
    public final CircularProgressBar circularProgressBar;
    @NonNull
    public final TextView statusText;

    /**
     * loadingRootLayout is not the layout root: in WebLoadingBinding it is slot 9, an id-mapped
     * view, while the layout root is slot 0.
     */
    protected WebLoadingBaseBinding( Object bindingComponent, View root,int localFieldCount
            , ConstraintLayout loadingRootLayout
            , CircularProgressBar circularProgressBar
            , ImageView ivLoading
            , ImageView ivLogo
            , LinearLayout llLoading
            , LinearLayout llWeb
            , ProgressBar progressBar
            , QMUITopBar topBar
            , TextView tvCircularProgressStatus
            , TextView tvLogoName
            , WebView webView
            ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingRootLayout = loadingRootLayout;
        this.circularProgressBar = circularProgressBar;
        // statusText is filled from tvCircularProgressStatus, the ninth view argument, so the
        // field name and parameter name differ.
        this.statusText = tvCircularProgressStatus;
    }
}
