/*
 * Abstract binding base that exposes an ImageButton, two FrameLayouts, a LinearLayout and a
 * TextView as public final fields. A subclass resolves the views from its layout and passes seven
 * of them in by position. The constructor forwards the component, root view and local field count
 * to ViewDataBinding and stores the five typed fields.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ShareButtonsBase extends ViewDataBinding {
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final FrameLayout frameLayoutFirst;
    @NonNull
    public final FrameLayout frameLayoutSecond;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView;

    protected ShareButtonsBase(Object bindingComponent, View view, int localFieldCount, ImageButton imageButton, TextView textViewFirst, FrameLayout frameLayoutFirst, FrameLayout frameLayoutSecond, LinearLayout linearLayout, TextView textViewSecond, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.imageButton = imageButton;
        this.frameLayoutFirst = frameLayoutFirst;
        this.frameLayoutSecond = frameLayoutSecond;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }
}
