/*
 * Binds a ConstraintLayout screen to MedalLevelBase. The public constructor collects the root and
 * seven id-mapped views into an eight-slot array. The private constructor casts each slot into its
 * parameter position, clears the root's tag and schedules a rebind. With no variables to bind,
 * executeBindings only resets the dirty flag, so hasPendingBindings turns false after the first
 * pass.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class MedalLevelBinding extends MedalLevelBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at start, so the binding counts as pending until executeBindings runs; it
     * is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.img_medal_level_one, 2);
        sViewsWithIds.put(R.id.imageView5, 3);
        sViewsWithIds.put(R.id.img_medal_level_two, 4);
        sViewsWithIds.put(R.id.imageView4, 5);
        sViewsWithIds.put(R.id.img_medal_level_three, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
    }

    public MedalLevelBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 slots: the root at 0 and the seven registered ids at 1 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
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

    private MedalLevelBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are not passed in order. For example, R.id.img_medal_level_two is registered at 4,
        // so bindings[4] fills imgMedalLevelTwo, while bindings[5] and bindings[3] go to the first
        // two ImageView parameters.
        super(bindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[6], (ImageView) bindings[4], (QMUITopBar) bindings[1], (ViewPager) bindings[7]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
