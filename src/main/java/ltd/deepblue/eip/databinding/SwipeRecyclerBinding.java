/*
 * Binds a LinearLayout with a top bar, a SwipeRefreshLayout and a RecyclerView to
 * SwipeRecyclerBase. The public constructor maps a four-slot array, with the root at 0 and the
 * three ids at 1 to 3. The private constructor casts them in reverse slot order into the base,
 * clears the root tag, ties the binding to the view and schedules a rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class SwipeRecyclerBinding extends SwipeRecyclerBase {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Starts with all bits set, so the binding is pending until executeBindings resets it to zero.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout mRoot;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();

		sViewsWithIds.put(R.id.topbar, 1);
		sViewsWithIds.put(R.id.mSwipeRefreshLayout, 2);
		sViewsWithIds.put(R.id.mRecyclerView, 3);
	}

	public SwipeRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Any nonzero value makes hasPendingBindings true until the scheduled rebind clears
			// it.
			this.mDirtyFlags = 1L;
		}
		requestRebind();
	}


	private SwipeRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, 0, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (QMUITopBar) bindings[1]);
		this.mRoot = (LinearLayout) bindings[0];
		this.mRoot.setTag(null);

		setRootTag(view);
		invalidateAll();
	}
}
