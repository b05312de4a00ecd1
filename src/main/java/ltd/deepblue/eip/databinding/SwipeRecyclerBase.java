/*
 * Abstract ViewDataBinding base for a screen with a RecyclerView, a SwipeRefreshLayout and a
 * QMUITopBar; its constructor hands the component, root view and local field count to the
 * superclass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class SwipeRecyclerBase extends ViewDataBinding {
	protected SwipeRecyclerBase(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout mSwipeRefreshLayout, QMUITopBar topBar) {
		super(bindingComponent, view, localFieldCount);
	}
}
