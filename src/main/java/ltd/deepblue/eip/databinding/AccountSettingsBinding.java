/*
 * Concrete binding for the account settings layout, with no bound variables. A static table maps
 * 24 view ids to slots 1–24, mapBindings fills a 25-slot array from the inflated tree, and the
 * private constructor casts the slots into the base class's positional arguments. The only state
 * is one dirty-flag word guarded by the instance lock. invalidateAll sets it and requests a
 * rebind, executeBindings clears it without touching any view, and hasPendingBindings reports
 * whether it is non-zero.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.wallet.R;

public class AccountSettingsBinding extends AccountSettingsBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry pairs a resource id with its slot in the bindings array. Slot 0 is left for
        // the root, so the slots run from 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.rl_change_pwd, 2);
        sViewsWithIds.put(R.id.iv_pwd_navigation, 3);
        sViewsWithIds.put(R.id.tvLablePassWord, 4);
        sViewsWithIds.put(R.id.view_line_password, 5);
        sViewsWithIds.put(R.id.rl_mobile, 6);
        sViewsWithIds.put(R.id.iv_mobile_navigation, 7);
        sViewsWithIds.put(R.id.tv_mobile, 8);
        sViewsWithIds.put(R.id.rl_email, 9);
        sViewsWithIds.put(R.id.iv_email_navigation, 10);
        sViewsWithIds.put(R.id.tv_email, 11);
        sViewsWithIds.put(R.id.iv_third_navigation, 12);
        sViewsWithIds.put(R.id.mThirdPartyBindList, 13);
        sViewsWithIds.put(R.id.ll_rl_receive, 14);
        sViewsWithIds.put(R.id.rl_receive, 15);
        sViewsWithIds.put(R.id.rl_score, 16);
        sViewsWithIds.put(R.id.rl_privacy_clause, 17);
        sViewsWithIds.put(R.id.rl_about, 18);
        sViewsWithIds.put(R.id.rl_check_update, 19);
        sViewsWithIds.put(R.id.tv_check, 20);
        sViewsWithIds.put(R.id.circular, 21);
        sViewsWithIds.put(R.id.iv_check_update_navigation, 22);
        sViewsWithIds.put(R.id.tv_version, 23);
        sViewsWithIds.put(R.id.btn_logout, 24);
    }

    /**
     * Starts at -1L so the binding reports pending work from the moment it is built, even before
     * invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    public AccountSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count: the root at 0 plus the 24 ids in sViewsWithIds. It must cover
        // index 24, the highest slot the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's parameter order. For example, slot
        // 24 (btn_logout) goes first and slot 1 (topbar) is the eighteenth argument.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[24], (View) bindings[21], (ImageView) bindings[22], (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[12], (LinearLayout) bindings[14], (RecyclerView) bindings[13], (RelativeLayout) bindings[18], (RelativeLayout) bindings[2], (RelativeLayout) bindings[19], (RelativeLayout) bindings[9], (RelativeLayout) bindings[6], (RelativeLayout) bindings[17], (RelativeLayout) bindings[15], (RelativeLayout) bindings[16], (QMUITopBar) bindings[1], (TextView) bindings[20], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[23], (View) bindings[5]);
        // Slot 0 is the root LinearLayout. Its view tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass through executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset, because this layout has no variables or expressions to push into
        // views.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending: -1 at construction, or 1 after invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings and hasPendingBindings use.
        // requestRebind runs only after that lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
