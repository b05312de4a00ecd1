/*
 * Abstract ViewDataBinding base for a scrolling form with a QMUITopBar, a NestedScrollView and
 * several LinearLayout and TextView controls; its constructor forwards the component, root view
 * and local field count to the superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class ScrollFormBase extends ViewDataBinding {
	protected ScrollFormBase(Object bindingComponent, View view, int localFieldCount, LinearLayout mBtnEdit, LinearLayout mBtnMoveFolde, TextView mBtnPreView, TextView mBtnPrint, LinearLayout mBtnShare, NestedScrollView mNestedScrollView, TextView mTvIsShare, QMUITopBar topBar) {
		super(bindingComponent, view, localFieldCount);
	}
}
