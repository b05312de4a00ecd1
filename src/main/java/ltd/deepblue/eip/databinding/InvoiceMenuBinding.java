/*
 * Abstract binding for an invoice menu screen. Of the ten views passed in, it keeps four as public
 * final fields: the recycler list, the InvoiceMenuView, a LinearLayout exposed as bottomLayout,
 * and the top bar. The image view, constraint layout, two text views and plain view are not stored
 * after the ViewDataBinding setup.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.bottomNavigatorView.InvoiceMenuView;

public abstract class InvoiceMenuBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final InvoiceMenuView invoiceMenuView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final QMUITopBar topBar;

    protected InvoiceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView1, ImageView imageView, ConstraintLayout constraintLayout
            , InvoiceMenuView invoiceMenuView1, LinearLayout linearLayout, QMUITopBar topBar1
            , TextView textView, TextView textView2, View view) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView1;
        this.invoiceMenuView = invoiceMenuView1;
        // The single LinearLayout argument is the one published as bottomLayout, so a subclass
        // must pass the bottom container in that position.
        this.bottomLayout = linearLayout;
        this.topBar = topBar1;
    }
}
