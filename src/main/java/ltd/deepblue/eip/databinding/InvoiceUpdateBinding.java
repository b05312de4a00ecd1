/*
 * Abstract binding base that keeps four of its six view arguments in public final fields:
 * updateTipsLayout, invoiceRecycler, invoiceWebView and updateCountText. The imageView4 and topBar
 * arguments are accepted without a field. Subclasses pass the views in parameter order, since each
 * field is set by position, not by type or id.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class InvoiceUpdateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout updateTipsLayout;
    @NonNull
    public final RecyclerView invoiceRecycler;
    @NonNull
    public final WebView invoiceWebView;
    @NonNull
    public final TextView updateCountText;

    protected InvoiceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout updateTipsLayout, ImageView imageView4, RecyclerView invoiceRecycler
        , WebView invoiceWebView, QMUITopBar topBar, TextView updateCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateTipsLayout = updateTipsLayout;
        this.invoiceRecycler = invoiceRecycler;
        this.invoiceWebView = invoiceWebView;
        this.updateCountText = updateCountText;
    }

}
