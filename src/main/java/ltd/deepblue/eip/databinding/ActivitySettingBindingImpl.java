/*
 * Concrete binding for the settings layout: it gathers the layout's id-bearing views into an array
 * once and passes them to the abstract parent's constructor. The static table maps 30 view ids to
 * slots 1–30, and slot 0 holds the root `LinearLayout`, so `mapBindings` is sized 31. The layout
 * declares no variables or observable fields, so the dirty-flag cycle only marks the binding dirty
 * and then clears it again. `mDirtyFlags` is shared between threads under `synchronized(this)`.
 */
package ltd.deepblue.eip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ltd.deepblue.eip.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Stays `null` because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array that `mapBindings` fills. For
        // example, `R.id.btn_logout` lands at index 30.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.ll_rl_auth, 14);
        sViewsWithIds.put(R.id.rl_auth, 15);
        sViewsWithIds.put(R.id.ll_rl_receive, 16);
        sViewsWithIds.put(R.id.rl_receive, 17);
        sViewsWithIds.put(R.id.ll_rl_safe, 18);
        sViewsWithIds.put(R.id.rl_safe, 19);
        sViewsWithIds.put(R.id.rl_score, 20);
        sViewsWithIds.put(R.id.rl_privacy_clause, 21);
        sViewsWithIds.put(R.id.rl_info_list, 22);
        sViewsWithIds.put(R.id.rl_share_list, 23);
        sViewsWithIds.put(R.id.rl_about, 24);
        sViewsWithIds.put(R.id.rl_check_update, 25);
        sViewsWithIds.put(R.id.tv_check, 26);
        sViewsWithIds.put(R.id.circular, 27);
        sViewsWithIds.put(R.id.iv_check_update_navigation, 28);
        sViewsWithIds.put(R.id.tv_version, 29);
        sViewsWithIds.put(R.id.btn_logout, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 31 is the 30 mapped ids plus index 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast picks an array slot from
        // the id table in the parent's parameter order; for example, `bindings[30]` (`btn_logout`)
        // becomes `settingsLogoutButton` and `bindings[1]` becomes `topBar`.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[30]
            , (android.view.View) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[1]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[5]
            );
        // Index 0 is always the root view of the layout, which here is a `LinearLayout`.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view, and `setRootTag` then records this binding on the root
        // so a later `bind` on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until `executeBindings` runs, `hasPendingBindings`
        // reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Queues `executeBindings` to run later rather than immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, nothing is stored, and any `variableId` yields true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; there are no expressions, so no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
