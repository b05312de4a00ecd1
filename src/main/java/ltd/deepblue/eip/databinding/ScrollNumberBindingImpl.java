/*
 * Concrete binding for the scroll-number layout. mapBindings fills an eleven-slot array from the
 * id table, and the constructor casts slots 1 to 10 into the parent's parameters, which keeps five
 * of them as fields. Slot 0 is held as the root RelativeLayout. The dirty flag starts pending, is
 * set again by invalidateAll, and is cleared by executeBindings, which binds no variables.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ltd.deepblue.eip.widget.scrollTextView.MultiScrollNumber;
import ltd.deepblue.wallet.R;

public class ScrollNumberBindingImpl extends ScrollNumberBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_bg, 1);
        sViewsWithIds.put(R.id.img_back, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.imageView6, 4);
        sViewsWithIds.put(R.id.textView12, 5);
        sViewsWithIds.put(R.id.activityScrollNumber, 6);
        sViewsWithIds.put(R.id.textView14, 7);
        sViewsWithIds.put(R.id.textView15, 8);
        sViewsWithIds.put(R.id.ticketScrollNumber, 9);
        sViewsWithIds.put(R.id.tv_next, 10);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public ScrollNumberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScrollNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tracing the casts: slot 2 (img_back) becomes backImage and slot 1 (img_bg) becomes
        // backgroundImage. Slots 6 and 9 become activityScrollNumber and ticketScrollNumber, and
        // slot 10 (tv_next) becomes nextText. Slot 4 (imageView6) is passed first among the images
        // but is not kept.
        super(bindingComponent, root, 0
                , (MultiScrollNumber) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (MultiScrollNumber) bindings[9]
                , (TextView) bindings[10]
        );
        // The cast requires the layout's root to be a RelativeLayout. Clearing its plain tag comes
        // before setRootTag.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, this only marks the binding as up to date, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
