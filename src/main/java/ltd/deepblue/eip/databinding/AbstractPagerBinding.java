/*
 * Abstract data-binding base for a paged screen with a bottom bar. The constructor forwards the
 * component, root and field count to ViewDataBinding, then keeps the bottom layout, the
 * SwitchTouchViewPager and the page-number text in public final fields; only these three of the
 * views it receives are stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;
import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AbstractPagerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final SwitchTouchViewPager viewPager;
    @NonNull
    public final TextView pageNumText;

    protected AbstractPagerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout bottomLayout
            , SwitchTouchViewPager viewPager, RelativeLayout mRlBottom
            , QMUITopBar topbar, TextView pageNumText) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
        this.pageNumText = pageNumText;
    }
}
