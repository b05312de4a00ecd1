/*
 * Abstract binding for a zoomable image screen inside a PullBackLayout. It receives six views but
 * keeps only the RelativeLayout, as rootLayout, once ViewDataBinding is initialised.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.PinchImageView;

import ooo.oxo.library.widget.PullBackLayout;

public abstract class PinchPullBackBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    protected PinchPullBackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imageView, PinchImageView imageView1, PullBackLayout pullBackLayout
            , TextView textView, TextView textView2, RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);

        // PinchPullBackBindingImpl passes slot 0 here, so in that binding rootLayout is the
        // outermost view.
        this.rootLayout = relativeLayout;
    }
}
