/*
 * Abstract base that holds no view fields; its constructor passes only the component, the root and
 * the field count on to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

/** Base of the create-invoice binding; its screen reads the views by id. */
public abstract class LayoutBinding extends ViewDataBinding {
    /**
     * The seven view arguments are accepted but not stored, so a subclass that needs a view has to
     * keep it itself.
     */
    protected LayoutBinding(Object bindingComponent, View root, int localFieldCount, View lProject, LinearLayout ll,
            RelativeLayout mRLSave, TextView mTvProgress, TextView mTvTips, ViewPager mViewPager, QMUITopBar topbar) {
        super(bindingComponent, root, localFieldCount);
    }
}
