/*
 * Abstract data-binding base for an account settings layout. A subclass constructor passes in
 * every view of the layout, and this class forwards the binding component, root and local field
 * count to ViewDataBinding. It keeps three of those views as public final fields. The other
 * twenty-one view arguments are accepted but not stored.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

public abstract class AccountSettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout relativeBottom;

    @NonNull
    public final View dividerView;

    /**
     * Arguments are positional. The stored fields come from the ninth (mThirdPartyBindList),
     * sixteenth (rlReceive) and twenty-fourth (viewLinePassword) view arguments, so a subclass
     * must pass all twenty-four views in exactly this order.
     */
    protected AccountSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btnLogout, View vCircular, ImageView ivCheckUpdateNavigation, ImageView ivEmailNavigation, ImageView ivMobileNavigation, ImageView ivPwdNavigation, ImageView ivThirdNavigation, LinearLayout llRlReceive, RecyclerView mThirdPartyBindList, RelativeLayout rlAbout, RelativeLayout rlChangePwd, RelativeLayout rlCheckUpdate, RelativeLayout rlEmail, RelativeLayout rlMobile, RelativeLayout rlPrivacyClause, RelativeLayout rlReceive, RelativeLayout rlScore, QMUITopBar topbar, TextView tvCheck, TextView tvEmail, TextView tvLablePassWord, TextView tvMobile, TextView tvVersion, View viewLinePassword) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = mThirdPartyBindList;
        this.relativeBottom = rlReceive;
        this.dividerView = viewLinePassword;
    }
}
