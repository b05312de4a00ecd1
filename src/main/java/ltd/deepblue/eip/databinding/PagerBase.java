/*
 * Abstract ViewDataBinding base for a paged layout with a QMUITopBar, a SwitchTouchViewPager, a
 * TextView and three Buttons; its constructor forwards the component, root view and local field
 * count to the superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.view.loopviewpager.SwitchTouchViewPager;

public abstract class PagerBase extends ViewDataBinding {

    protected PagerBase(Object bindingComponent, View view, int localFieldCount, Button btnNext, Button btnPreview, Button btnUp, QMUITopBar topBa, TextView tvPage, SwitchTouchViewPager viewpager) {
        super(bindingComponent, view, localFieldCount);
    }
}
