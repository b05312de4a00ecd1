/*
 * Concrete binding for the form layout. A static table maps eight view ids to slots, and
 * mapBindings fills a nine-slot array from the root view. The private constructor then casts those
 * slots into the parent's parameters. The dirty flag is pending after construction and after each
 * invalidateAll, and executeBindings only clears it because the layout binds no variables.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class EditTextGridBindingImpl extends EditTextGridBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.tvContentNum, 3);
        sViewsWithIds.put(R.id.divider_line, 4);
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.gridview, 6);
        sViewsWithIds.put(R.id.contactEditText, 7);
        sViewsWithIds.put(R.id.submit_btn, 8);
    }

    @NonNull
    private final LinearLayout mRootView;
    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs. 1 means
     * a rebind is queued and 0 means bound.
     */
    private long mDirtyFlags = -1;

    public EditTextGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 is the highest slot, 8, plus one. A smaller size would make the index
        // casts in the private constructor go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EditTextGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable fields are tracked. The casts follow the parent's
        // parameter order, not slot order: editText1 gets slot 7 (contactEditText), divider gets
        // slot 4, and editText2 gets slot 2 (editText).
        super(bindingComponent, root, 0
                , (EditText) bindings[7]
                , (View) bindings[4]
                , (EditText) bindings[2]
                , (GridView) bindings[6]
                , (Button) bindings[8]
                , (QMUITopBar) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
        );
        this.mRootView = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings reads while walking the views. setRootTag
        // then links this binding to the root so it can be looked up from the view.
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
        // Schedules executeBindings through ViewDataBinding instead of running it here.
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
            mDirtyFlags = 0;
        }
    }

}
