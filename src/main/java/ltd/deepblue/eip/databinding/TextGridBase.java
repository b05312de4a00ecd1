/*
 * Abstract ViewDataBinding base that exposes an ImageView and three TextViews as public final
 * fields. A subclass passes the resolved views in by position. The constructor forwards the
 * component, root view and local field count to ViewDataBinding, then stores the image view and
 * the first three text views.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class TextGridBase extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    protected TextGridBase(Object bindingComponent, View view, int localFieldCount, ImageView imageView, QMUITopBar topBar, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
