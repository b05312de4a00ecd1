/*
 * Binds a LinearLayout form to ScrollFormBase; the form holds a nested LinearLayout, a
 * NestedScrollView, a top bar and six controls. The public constructor requests ten slots from
 * mapBindings. The private constructor casts eight of them into the base constructor and keeps the
 * two LinearLayouts at slots 0 and 1 for itself. It then clears both tags, ties the binding to the
 * root and schedules a rebind.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class ShareDetailBinding extends ScrollFormBase {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	/**
	 * Dirty until the first executeBindings, because every bit starts set.
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final LinearLayout mRootLayout;
	@NonNull
	private final LinearLayout mLayoutSecond;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();

		// Ids start at 2 because slots 0 and 1 hold the two LinearLayouts, which have no id entry.
		sViewsWithIds.put(R.id.topbar, 2);
		sViewsWithIds.put(R.id.mNestedScrollView, 3);
		sViewsWithIds.put(R.id.mTvIsShare, 4);
		sViewsWithIds.put(R.id.mBtnMoveFolde, 5);
		sViewsWithIds.put(R.id.mBtnEdit, 6);
		sViewsWithIds.put(R.id.mBtnShare, 7);
		sViewsWithIds.put(R.id.mBtnPreView, 8);
		sViewsWithIds.put(R.id.mBtnPrint, 9);
	}

	public ShareDetailBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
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
			this.mDirtyFlags = 1L;
		}
		requestRebind();
	}


	private ShareDetailBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// Each cast must match its slot's registration; for example, slot 6 is R.id.mBtnEdit and
		// goes in as the first LinearLayout argument.
		super(bindingComponent, view, 0, (LinearLayout) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (LinearLayout) bindings[7], (NestedScrollView) bindings[3], (TextView) bindings[4], (QMUITopBar) bindings[2]);
		this.mRootLayout = (LinearLayout) bindings[0];
		this.mRootLayout.setTag(null);
		this.mLayoutSecond = (LinearLayout) bindings[1];
		this.mLayoutSecond.setTag(null);

		setRootTag(view);
		invalidateAll();
	}
}
