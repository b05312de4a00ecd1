/*
 * Shows the signed-in user's profile header and a menu built from cached UI config, and mirrors a
 * pending-applicant count as a badge on the main activity's tab bar. onCreateView inflates the
 * layout, looks up the views with initViews, then builds the menu with initMenu, which needs those
 * views already found. refreshUserInfo runs on every resume and whenever a user or account change
 * event arrives through the event bus, which isEventBusEnabled turns on. It fills the name, avatar
 * and phone from SessionCache, then requests enterprise statistics to decide whether the badge is
 * shown.
 */
package ltd.deepblue.eip.ui.fragment.main;

import com.orhanobut.logger.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.analytics.MobclickAgent;

import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.bus.event.UserChangedEvent;
import ltd.deepblue.eip.common.event.AccountChangedEvent;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.api2.EnterpriseApi;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.request.enterprise.GetEnterpriseStatisticsRequest;
import ltd.deepblue.eip.http.response.enterprise.GetEnterpriseStatisticsResponse;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.Setting.SettingActivity;
import ltd.deepblue.eip.ui.fragment.base.BaseFragment;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.FragmentMeItemView;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MyInfoFragment extends BaseFragment {

    /**
     * Prepended to the analytics label sent when the profile header is clicked.
     */
    private String titlePrefix = "我的-";

    private View rootView;
    private QMUITopBar topBar;
    private TextView usernameView;
    private TextView accountView;
    private ImageView avatarView;
    private LinearLayout menuContainer;
    private RelativeLayout userInfoLayout;
    /**
     * Only read in this class, and every use checks it for null first.
     */
    public QBadgeView unreadBadge;

    /**
     * Groups with no Code each add one FragmentMeItemView per child, in config order; a group
     * coded "myUserInfoGroup" only reveals the header, and any other coded group adds nothing.
     */
    private void initMenu() {
        userInfoLayout.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click", titlePrefix + getString(R.string.eip_mobclickEvent_MyInfo));
                //个人信息
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        UIActionItem meItem = UiActionConfigCache.INSTANCE.findByUiType("Me");
        // No saved config (or no "Me" item) yet: no menu.
        if (meItem == null) {
            return;
        }
        // Assumes Childs is non-null on the "Me" item and on every group without a Code.
        for (int i = 0; i < meItem.Childs.size(); i++) {
            UIActionItem groupItem = meItem.Childs.get(i);
            if (TextUtils.isEmpty(groupItem.Code)) { // 如果没有 分组code
                for (int j = 0; j < groupItem.Childs.size(); j++) {
                    UIActionItem item = groupItem.Childs.get(j);
                    FragmentMeItemView menuItemView = new FragmentMeItemView(getActivity());
                    menuItemView.bindItem(item, this);
                    menuContainer.addView(menuItemView);
                }
            } else {
                // For example, groups [no code: 2 items, "myUserInfoGroup", no code: 1 item] give
                // three rows plus a visible header.
                if (groupItem.Code.equals("myUserInfoGroup")) {
                    userInfoLayout.setVisibility(View.VISIBLE);
                }
            }

            // Logs the running row count after each group.
            Logger.d("mContainerView", menuContainer.getChildCount());
        }

        // Without the user info header, the first menu item needs no top margin
        if (userInfoLayout.getVisibility() == View.GONE && menuContainer.getChildCount() > 0) {
            // The cast holds because initMenu adds only FragmentMeItemView children to this
            // container.
            FragmentMeItemView menuItemView = (FragmentMeItemView) menuContainer.getChildAt(0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuItemView.mRootLinearLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            menuItemView.mRootLinearLayout.setLayoutParams(params);
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // framework, not by this call.
        rootView = inflater.inflate(R.layout.fragment_my_info1, container, false);
        initViews(rootView);
        initMenu();
        return rootView;
    }


    /**
     * Delivered on the main thread, so refreshUserInfo can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder holder) {
        Object o = holder.value;
        // Both event types trigger the same refresh; any other payload is ignored.
        if (o instanceof UserChangedEvent) {
            refreshUserInfo();
        } else if (o instanceof AccountChangedEvent) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips the refresh while the fragment has no host activity.
        if (getActivity() == null) {
            return;
        }
        refreshUserInfo();
    }

    private void initViews(View rootView) {
        topBar = rootView.findViewById(R.id.topbar);
        topBar.setTitle(R.string.eip_my);
        topBar.setBackgroundDividerEnabled(false);

        usernameView = rootView.findViewById(R.id.tv_username);
        accountView = rootView.findViewById(R.id.tv_account);
        avatarView = rootView.findViewById(R.id.iv_head);
        userInfoLayout = rootView.findViewById(R.id.rl_user_info);
        menuContainer = rootView.findViewById(R.id.mContainerView);
    }

    /**
     * Returns early, leaving the views unchanged, if there is no activity, no token, no user key
     * or no user info; otherwise it fills the header and starts a statistics request on every
     * call.
     */
    public void refreshUserInfo() {
        SessionCache sessionCache = SessionCache.getInstance();

        if (getActivity() == null) {
            return;
        }
        String token = sessionCache.getToken();
        // Without a token, nothing is shown or requested, and the views keep whatever text they
        // already had.
        if (TextUtils.isEmpty(token)) return;

        sessionCache.getUserInfo();

        if (sessionCache.getUserKey() == null) {
            return;
        }
        if (sessionCache.getUserInfo() == null) {
            return;
        }

        String nickName = sessionCache.getUserInfo().getNickName();
        ImageLoader.loadUrl(this.avatarView, sessionCache.getUserInfo().getPictureIcon());
        usernameView.setText(nickName);

        // VerifiedPhone is a Boolean, so null counts the same as false and shows the unbound text.
        if (sessionCache.getUserInfo().VerifiedPhone != null && sessionCache.getUserInfo().VerifiedPhone) {
            accountView.setText(sessionCache.getUserInfo().MobilePhone);
        } else {
            accountView.setText("未绑定手机");
        }


        // Example: ApplyUserCount 3 sets the fragment badge to -1 and shows the tab badge; a count
        // of 0 or a null response sets it to 0 and hides the tab badge.
        EnterpriseApi.getService().getEnterpriseStatistics(new GetEnterpriseStatisticsRequest()).compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GetEnterpriseStatisticsResponse>() {
            @Override
            public void onSuccess(GetEnterpriseStatisticsResponse response) {
                // Assumes the hosting activity is a MainActivity; the tab index comes from it, so
                // both badges stay in step.
                MainActivity mainActivity = (MainActivity) activity;
                if (response != null && response.getApplyUserCount() > 0) {
                    if (unreadBadge != null) {
                        unreadBadge.setBadgeNumber(-1);
                    }
                    mainActivity.getTabBar().showBadge(mainActivity.getMyInfoTabIndex(), true);
                } else {
                    if (unreadBadge != null) {
                        unreadBadge.setBadgeNumber(0);
                    }
                    mainActivity.getTabBar().hideBadge(mainActivity.getMyInfoTabIndex());
                }
            }
        });
    }
}
