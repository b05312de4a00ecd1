/*
 * Binding for a title bar with a back button, back and title texts, a search row and two frame
 * containers. mapBindings fills an eight-slot array from the id table. The constructor casts slots
 * 1 to 7 into ShareButtonsBase's parameters and keeps slot 0 as the root LinearLayout.
 * Construction and invalidateAll mark a rebind pending, and executeBindings only clears the flag
 * since no variables are bound.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ltd.deepblue.wallet.R;

public class SearchTitleBarBindingImpl extends ShareButtonsBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.mLLSearch, 4);
        sViewsWithIds.put(R.id.ed_content, 5);
        sViewsWithIds.put(R.id.frame_top_rootView, 6);
        sViewsWithIds.put(R.id.frame_bottom_rootView, 7);
    }

    @NonNull
    private final LinearLayout mRootView;
    private long mDirtyFlags = -1;

    public SearchTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order differs from slot order. ed_content (slot 5) goes second, cast as
        // TextView. frame_bottom_rootView (slot 7) precedes frame_top_rootView (slot 6), then come
        // mLLSearch, tv_back and tv_title.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (TextView) bindings[5]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
