/*
 * Abstract base for a layout with a header row of title, subtitle, value and hint text. Of the
 * eight views its constructor takes, it stores two as public fields, the header LinearLayout and
 * the second FrameLayout, and forwards only the binding component, root and field count to
 * ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class RelativeFrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final FrameLayout frame2;

    /**
     * The relative layout, four text views and line view are accepted but not kept as fields.
     */
    protected RelativeFrameBaseBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout headerLayout
            , android.widget.RelativeLayout relativeLayout
            , android.widget.TextView titleView
            , android.widget.TextView subtitleView
            , android.widget.TextView valueView
            , android.widget.TextView hintView
            , android.widget.FrameLayout frame2
            , android.view.View line
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.frame2 = frame2;
    }
}
