/*
 * The settings screen shows the signed-in user's phone, email, password and third-party account
 * bindings, and wires each row to a dialog, a route or a network call. initData runs bindViews,
 * initClickListeners, initTokenListener and showUpgradeInfo in that order, and onResume re-reads
 * the user from SessionCache and reloads the binding list every time the screen returns. One
 * PhoneAuthManager serves two one-click phone flows, binding a phone from the mobile row and
 * logging back in after logout, and the loginFlow flag set before each requestLoginToken tells the
 * shared token listener which flow a result belongs to. Third-party binding runs through the
 * UMAuthListener callbacks, and EventBus events close the auth page or the whole activity.
 */
package ltd.deepblue.eip.ui.activity.Setting;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.adtrack.applog.sdk.event.ReportHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.timer.OAuthItemBinder;
import ltd.deepblue.eip.databinding.AccountSettingsBaseBinding;
import ltd.deepblue.eip.event.bus.CloseAuthPageEvent;
import ltd.deepblue.eip.event.bus.FinishLoginSdkPageEvent;
import ltd.deepblue.eip.event.message.PhoneBoundEvent;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider;
import ltd.deepblue.eip.http.model.account.OAuthItem;
import ltd.deepblue.eip.http.request.CompleteTaskRequest;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.account.BindAuthRequest;
import ltd.deepblue.eip.http.request.account.GetAuthsRequest;
import ltd.deepblue.eip.http.request.account.PhoneBindRequest;
import ltd.deepblue.eip.http.response.CompleteTaskResponse;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.http.response.UserItem;
import ltd.deepblue.eip.http.response.account.BindAuthResponse;
import ltd.deepblue.eip.http.response.account.GetAuthsResponse;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.api2.TaskApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api.AliPayAuth;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.ui.activity.ChangeMobileEmailActivity;
import ltd.deepblue.eip.ui.activity.ChangePasswordActivity;
import ltd.deepblue.eip.ui.activity.MobileEmailBindingActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.RecyclerView.ThirdPartyBindListAdapter;
import ltd.deepblue.eip.ui.adapter.entity.oauth.OAuthItemEntry;
import ltd.deepblue.eip.ui.adapter.entity.oauth.OAuthTextItem;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.DeviceTracker;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.MarketUtils;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.PhoneAuthManager;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.feature.router.ActivityFinisher;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own UMAuthListener, so onStart, onComplete, onCancel and onError receive the
 * platform authorization that onBindItem starts. As OAuthItemBinder it receives onBindItem from
 * the ThirdPartyBindListAdapter, which is built with this activity.
 */
public class SettingActivity extends DataBindingActivity<AccountSettingsBaseBinding> implements UMAuthListener, OAuthItemBinder {
    private RelativeLayout changePwdLayout, aboutLayout, mobileLayout, logoutLayout, scoreLayout, emailLayout, checkUpdateLayout, privacyClauseLayout;
    private LinearLayout receiveLayout;
    private TextView mobileText, emailText, versionText;
    private TextView passwordLabel;
    Switch bindSwitch;
    private View circularView;
    private View passwordSetView;
    /**
     * These are boxed values copied from UserItem in each onResume. The mobile row's click handler
     * reads verifiedPhone, so it acts on the state seen at the last resume, and a null counts as
     * not verified.
     */
    private Boolean verifiedPhone, hadSetPassword;
    ThirdPartyBindListAdapter adapter;
    OAuthItem authItem;
    /**
     * Created with the activity, given the token listener in initTokenListener and released in
     * onDestroy.
     */
    private PhoneAuthManager authHelper = new PhoneAuthManager();
    private MessageLoadingDialog loadingDialog;
    private TextView bindPhoneText;
    private TextView moreLoginText;
    /**
     * loginAuthConfig wraps moreLoginText and bindPhoneAuthConfig wraps bindPhoneText. Both are
     * rebuilt after initBindPhoneViews before each use, because the token callbacks set the two
     * text views to null.
     */
    private AuthRegisterViewConfig loginAuthConfig;
    private TokenResultListener tokenListener;
    private AuthRegisterViewConfig bindPhoneAuthConfig;
    /**
     * False when the token request starts from the mobile row (bind a phone), true when it starts
     * from logout (log in again). Both token callbacks branch on it.
     */
    private boolean loginFlow = false;

    /**
     * Reads the upgrade info that Bugly Beta holds. A null value returns at once and leaves the
     * badge as the layout has it; otherwise the circularView badge is shown and the fields are
     * logged.
     */
    private void showUpgradeInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            return;
        }
        circularView.setVisibility(View.VISIBLE);
        Logger.d("====",
                "id: " + upgradeInfo.id + "\n"
                        + "标题: " + upgradeInfo.title + "\n"
                        + "升级说明: " + upgradeInfo.newFeature + "\n"
                        + "versionCode: " + upgradeInfo.versionCode + "\n"
                        + "versionName: " + upgradeInfo.versionName + "\n"
                        + "发布时间: " + upgradeInfo.publishTime + "\n"
                        + "安装包Md5: " + upgradeInfo.apkMd5 + "\n"
                        + "安装包下载地址: " + upgradeInfo.apkUrl + "\n"
                        + "安装包大小: " + upgradeInfo.fileSize + "\n"
                        + "弹窗间隔（ms）: " + upgradeInfo.popInterval + "\n"
                        + "弹窗次数: " + upgradeInfo.popTimes + "\n"
                        + "发布类型（0:测试 1:正式）: " + upgradeInfo.publishType + "\n"
                        + "弹窗类型（1:建议 2:强制 3:手工）: " + upgradeInfo.upgradeType);

    }


    /**
     * Sends a CompleteTaskRequest with TaskType 13 and, only when ResCode is 1000, posts an empty
     * EntityBase on the default EventBus. Any other code is ignored here.
     */
    final void completeTask() {
        final CompleteTaskRequest request = new CompleteTaskRequest();
        request.TaskType = 13;
        TaskApi.getService()
                .completeTask(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<CompleteTaskResponse>() {
                    @Override
                    public void onSuccess(CompleteTaskResponse response) {
                        if (response.ResCode == 1000) {
                            EventBus.getDefault().post(new EntityBase());
                        }
                    }
                });
    }

    /**
     * Each call makes two new TextViews and replaces both fields, so a config built earlier still
     * points at the old views. The views are not added to this activity's layout; the auth configs
     * hand them to the one-click page.
     */
    private void initBindPhoneViews() {
        /*绑定手机号区域*/
        bindPhoneText = new TextView(getApplicationContext());
        //设置按钮的宽高
        RelativeLayout.LayoutParams btnPara = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnPara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        btnPara.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        // The top margin is converted from dp with the activity's display density, so 290 dp is
        // about 870 px on a screen with density 3.0. Together with ALIGN_PARENT_TOP, this puts the
        // text at a fixed height below the top of the page.
        btnPara.setMargins(0, QMUIDisplayHelper.dp2px(this, 290), 0, 0);
        //显示按钮的内容
        bindPhoneText.setText("绑定其他手机号");
        bindPhoneText.setTextColor(getResources().getColor(R.color.EipcolorPrimary));
        bindPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bindPhoneText.setLayoutParams(btnPara);

        /*更多登录区域*/
        moreLoginText = new TextView(getApplicationContext());
        //设置按钮的宽高
        RelativeLayout.LayoutParams btnPara2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        btnPara2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        btnPara2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        btnPara2.setMargins(0, 0, 0, QMUIDisplayHelper.dp2px(this, 80));
        //显示按钮的内容
        moreLoginText.setText("更多登录");
        moreLoginText.setTextColor(getResources().getColor(R.color.black));
        moreLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        moreLoginText.setLayoutParams(btnPara2);
    }

    //获取用户的三方账号绑定状态
    private void loadBoundAuths() {
        // With no network the request is skipped and the adapter and list keep their previous
        // contents.
        if (!NetworkUtils2.isNetworkConnected(App.getAppContext()))
            return;
        GetAuthsRequest request = new GetAuthsRequest();
        BaseObserver<GetAuthsResponse> getAuthsResponseBaseObserver = AccountApi.getService()
                .getAuths(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<GetAuthsResponse>(getActivity()) {
                    @Override
                    public void onSuccess(GetAuthsResponse response) {
                        // The raw List holds two entry types: an OAuthTextItem header is always
                        // first, then one OAuthItemEntry for each account. So three accounts give
                        // four entries, and an empty Data gives only the header.
                        List entries = new ArrayList<>();
                        entries.add(new OAuthTextItem());
                        for (OAuthItem oAuths : response.Data) {
                            entries.add(new OAuthItemEntry(oAuths));
                        }
                        // A new adapter replaces the old one on every successful load, rather than
                        // updating the rows in place.
                        adapter = new ThirdPartyBindListAdapter(entries, SettingActivity.this);
                        binding.recyclerView.setAdapter(adapter);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                    }
                });
        addSubscription(getAuthsResponseBaseObserver);
    }

    private void initClickListeners() {
        setTopBarTitle(ResourceUtils.getString(R.string.eip_setttings));
        versionText.setText("1.0.1（40803）");
        // Tapping logout only opens a confirmation dialog; logout() runs only from the dialog's
        // right button.
        logoutLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-退出账号");
            DialogBuilder builder = new DialogBuilder(v.getContext());
            builder.setTitle(R.string.eip_logout_text);
            builder.setRightListener(v1 -> {
                logout();
            });
            builder.setRightButton(R.string.eip_dialog_right_1, R.color.dialog_right_1);
            builder.create().show();
        });

        aboutLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-关于");
            // The about row and the privacy row both open WebViewActivity with a "url" extra and
            // go through startActivityCheckLogin; they differ only in where the URL comes from.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", ContentQuery.getAboutUrl());
            ActivityNavigator.startActivityCheckLogin(this, intent);
        });

        privacyClauseLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-隐私权政策");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getPrivacyPolicyUrl());
            ActivityNavigator.startActivityCheckLogin(this, intent);
        });

        scoreLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-去评分");
            MarketUtils.openAppMarket(this, new MarketOpenCallback(this));
        });

        mobileLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-手机号");
            SessionCache.getInstance().getUserInfo().getMobilePhone();
            // A verified phone opens the BindPhone route with mIsShowPhoneNumber true. Otherwise
            // the one-click bind page is prepared and a token is requested, and the result arrives
            // in tokenListener.
            if (verifiedPhone != null && verifiedPhone) {
                Postcard postcard = ARouter.getInstance().build("/App/BindPhone");
                postcard.withBoolean("mIsShowPhoneNumber", true);
                postcard.navigation();
            } else {
                // The views and the bind config are rebuilt here because an earlier token callback
                // may have set the text views to null. The config is registered under "my_tv"
                // before configBindPhonePage and requestLoginToken.
                initBindPhoneViews();
                buildBindPhoneAuthConfig();
                authHelper.addRegisterViewConfig("my_tv", bindPhoneAuthConfig);
                authHelper.configBindPhonePage();
                /*加载自定义的授权页视图*/
                loginFlow=false;
                authHelper.requestLoginToken();
            }
        });
        emailLayout.setOnClickListener(v -> {
            // A non-empty email opens MobileEmailBindingActivity in mode 1. An empty or null email
            // opens ChangeMobileEmailActivity in mode 1 with is_add 1, to add a new address.
            if (!TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().getEmail())) {
                Intent intent = new Intent(this, MobileEmailBindingActivity.class);
                intent.putExtra("mode", 1);
                ActivityNavigator.startActivityCheckLogin(this, intent);
            } else {
                Intent intent = new Intent(this, ChangeMobileEmailActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra("is_add", 1);
                ActivityNavigator.startActivityCheckLogin(this, intent);
            }
        });

        checkUpdateLayout.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-检查更新");
            // The toast and the badge follow getUpgradeInfo as it is read right after checkUpgrade
            // returns: no info shows the latest-version toast and hides the badge.
            Beta.checkUpgrade();
            if (Beta.getUpgradeInfo() == null) {
                toastUtils.show(R.string.eip_latestVersion);
                circularView.setVisibility(View.GONE);
            } else {
                circularView.setVisibility(View.VISIBLE);
            }
        });

        binding.relativeBottom.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "设置-收票设置");
            ARouter.getInstance().build("/App/Setting/ReceiveInvoiceSetting").navigation();
        });
        // The receive-invoice row is hidden when the provider list is null or empty; in any other
        // case it stays as the layout has it.
        List<SpiderProvider> list = SessionCache.getInstance().getProviderList();
        if (list == null) {
            binding.relativeBottom.setVisibility(View.GONE);
        }
        if (list != null && list.size() == 0) {
            binding.relativeBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the login page's custom view from moreLoginText with root view id 0. Tapping it
     * leaves one-click login for the full /App/Login route, with userName filled from the
     * session's mobile phone.
     */
    private void buildLoginAuthConfig() {
        //设置一键登录授权页面配置
        loginAuthConfig = new AuthRegisterViewConfig.Builder()
                .setView(moreLoginText)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        Postcard postcard = ARouter.getInstance().build("/App/Login");
                        postcard.withString("userName", SessionCache.getInstance().getUserInfo().getMobilePhone());
                        postcard.navigation();
                    }
                })
                .build();
    }

    /**
     * Builds the bind page's custom view from bindPhoneText. Tapping it opens the /App/BindPhone
     * route so the user can bind a number other than the one the one-click page offers.
     */
    private void buildBindPhoneAuthConfig() {

        //设置一键登录授权页面配置
        bindPhoneAuthConfig = new AuthRegisterViewConfig.Builder()
                .setView(bindPhoneText)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {

                        ARouter.getInstance().build("/App/BindPhone").navigation();
                    }
                })
                .build();

    }

    /**
     * The app-level logout runs first. Then loginFlow is set to true so that a token result goes
     * to loginByToken. The views and login config are rebuilt, registered under "my_tv2", the
     * login page is configured, a token is requested, and the Umeng profile is signed off.
     */
    private void logout() {
        App.getInstance().logout();
        loginFlow = true;
        initBindPhoneViews();
        buildLoginAuthConfig();
        authHelper.addRegisterViewConfig("my_tv2", loginAuthConfig);
        authHelper.configLoginPage();
        authHelper.requestLoginToken();
        //友盟登出
        MobclickAgent.onProfileSignOff();

    }

    /**
     * Must run before initClickListeners and onResume, because both use these fields without null
     * checks. passwordSetView is the binding's divider, shown and hidden together with the
     * password row.
     */
    private void bindViews() {
        receiveLayout = findViewById(R.id.ll_rl_receive);
        mobileText = findViewById(R.id.tv_mobile);
        emailText = findViewById(R.id.tv_email);
        versionText = findViewById(R.id.tv_version);
        passwordLabel = findViewById(R.id.tvLablePassWord);
        logoutLayout = findViewById(R.id.btn_logout);
        aboutLayout = findViewById(R.id.rl_about);
        privacyClauseLayout = findViewById(R.id.rl_privacy_clause);
        scoreLayout = findViewById(R.id.rl_score);
        mobileLayout = findViewById(R.id.rl_mobile);
        emailLayout = findViewById(R.id.rl_email);
        changePwdLayout = findViewById(R.id.rl_change_pwd);
        checkUpdateLayout = findViewById(R.id.rl_check_update);
        circularView = findViewById(R.id.circular);
        passwordSetView = binding.dividerView;

        /**
         * 设置recycler view的layout manager，在此简单的使用控制不滚动的LinearLayoutManager
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.recyclerView.setLayoutManager(layoutManager);
        aboutLayout.setVisibility(View.VISIBLE);
        receiveLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        bindViews();
        initClickListeners();
        initTokenListener();
        showUpgradeInfo();
    }

    /**
     * Any visible dialog is dismissed first, and a single instance is kept and reused. It is shown
     * only while the activity is neither finishing nor destroyed, since showing a dialog on a dead
     * window throws.
     */
    public void showLoading() {
        hideLoading();
        if (loadingDialog == null) {
            loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
        }
        if (!isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Both callbacks set the two custom text views to null and parse the JSON result into
     * TokenRet. Anything that touches views or navigation runs on the UI thread. loginFlow picks
     * between the bind branch and the login branch.
     */
    public void initTokenListener() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                bindPhoneText = null;
                moreLoginText = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //处理token获取失败的业务逻辑
                        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                        // For code "-72931", the bind flow only closes the auth page and the login
                        // flow calls onAuthCancelled. For any other failure, the bind flow falls
                        // back to the manual /App/BindPhone route, and the login flow opens the
                        // login page and then finishes the auth flow.
                        if ("-72931".equals(tokenRet.getCode())) {
                            if (!loginFlow) {
                                authHelper.quitAuthActivity();
                            }else{
                                App.getInstance().onAuthCancelled();
                            }
                        } else {
                            if (!loginFlow) {
                                ARouter.getInstance().build("/App/BindPhone").navigation();
                            } else {
                                App.getInstance().toLoginPage();
                                App.getInstance().finishAuthFlow();
                            }
                        }
                    }
                });
            }

            @Override
            public void onTokenSuccess(String s) {
                bindPhoneText = null;
                moreLoginText = null;
                // The result is parsed before the switch to the UI thread, and a null result does
                // nothing.
                TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tokenRet != null) {
                            // "6000" finishes the auth flow, "8000" carries the token used by
                            // bindPhoneByToken or loginByToken, and "-10001" is ignored. Any other
                            // code falls back like the failure branch, except that the login flow
                            // does not call finishAuthFlow here.
                            switch (tokenRet.getCode()) {
                                case "6000":
                                    App.getInstance().finishAuthFlow();
                                    break;
                                case "8000":
                                    if (!loginFlow) {
                                        bindPhoneByToken(tokenRet.getToken());
                                    } else {
                                        loginByToken(tokenRet.getToken());
                                    }
                                    break;
                                case "-10001":
                                    break;
                                default:
                                    if (!loginFlow) {
                                        ARouter.getInstance().build("/App/BindPhone").navigation();
                                    } else {
                                        App.getInstance().toLoginPage();
                                    }
                                    break;
                            }
                        }
                    }
                });
            }
        };
        // The views and both configs are built once here so that the fields are set from the
        // start; each flow still rebuilds its own before requesting a token.
        initBindPhoneViews();
        buildBindPhoneAuthConfig();
        buildLoginAuthConfig();

        authHelper.init(this, tokenListener);

    }

    //关闭一键登录授权页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(CloseAuthPageEvent value) {
        // Runs on the main thread for each CloseAuthPageEvent and closes only the auth page; this
        // activity stays open.
        authHelper.quitAuthActivity();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that a platform authorization started in
        // onBindItem can reach the UMAuthListener callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // On cancel the switch goes back to the server's IsBind for the item stored by onBindItem,
        // and the loading dialog opened in onStart is closed.
        bindSwitch.setChecked(authItem.IsBind);
        hideLoading();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // The access token always comes from the map. For "wxsession" the type is 0 and the id is
        // the unionid; for "qq" the type is 1, the id is the openid and an app id is added. Any
        // other platform name keeps type 0 with no OAuthId.
        showLoading();
        BindAuthRequest request = new BindAuthRequest();
        request.setOAuthAccessToken(map.get("access_token"));
        int type = 0;
        if (share_media.getName().equals("wxsession")) {
            type = 0;
            request.setOAuthId(map.get("unionid"));
        } else if (share_media.getName().equals("qq")) {
            type = 1;
            request.setOAuthId(map.get("openid"));
            request.setAppId("YOUR_QQ_APP_ID");
        }
        request.setOAuthType(type);
        BaseObserver<BindAuthResponse> bindAuthResponseBaseObserver = AccountApi.getService()
                .bindAuth(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new BaseObserver<BindAuthResponse>() {
                    @Override
                    public void onSuccess(BindAuthResponse response) {
                        // The event label is chosen by OAuthType: 0 gives the WeChat label and any
                        // other value gives the QQ label. A null Data sends the event with an
                        // empty suffix. The list is then reloaded to show the new binding.
                        String event = "";
                        OAuthItem oAuthType = response.Data;
                        if (oAuthType != null)
                            event = oAuthType.OAuthType == 0 ? "微信" : "QQ";
                        MobclickAgent.onEvent(getActivity(), "click", "设置-绑定" + event);
                        loadBoundAuths();
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        hideLoading();
                    }

                    @Override
                    protected void showToast(String msg) {
                        // Whenever this observer shows a toast message, the switch is set back to
                        // off.
                        super.showToast(msg);
                        bindSwitch.setChecked(false);
                    }
                });
        Logger.d("====", share_media.getName());
        // only the keys are logged, the values hold the access token
        Logger.d("====", map.keySet().toString());
        addSubscription(bindAuthResponseBaseObserver);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The phone auth helper is released after the base class has finished its own teardown.
        authHelper.destroy();
    }


    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // For any error the switch goes back to IsBind and the loading dialog is closed. QQ,
        // WEIXIN and ALIPAY errors show a not-installed toast; other platforms show no toast.
        hideLoading();
        bindSwitch.setChecked(authItem.IsBind);
        switch (share_media) {
            case QQ:
                toastUtils.show("你还未安装QQ");
                break;
            case WEIXIN:
                toastUtils.show("你还未安装微信");
                break;
            case ALIPAY:
                toastUtils.show("你还未安装支付宝");
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoModel eventBase) {
        // A UserInfoModel posted on the bus closes the one-click auth page and leaves this
        // activity open.
        authHelper.quitAuthActivity();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginSDKPager(FinishLoginSdkPageEvent event) {
        // Closes the auth page and then finishes this settings screen as well.
        authHelper.quitAuthActivity();
        finish();
    }


    /**
     * 这个是 Activity 生命周期的方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the loading dialog so it does not stay over the next screen while a request is
        // still running.
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the session on every resume means changes made on the bind, password or email
        // screens appear when the user returns.
        final UserItem userInfo = SessionCache.getInstance().getUserInfo();
        String mobileStr = userInfo.getMobilePhone();
        verifiedPhone = userInfo.VerifiedPhone;
        hadSetPassword = userInfo.HadSetPassword;
        if (verifiedPhone != null && verifiedPhone) {
            passwordSetView.setVisibility(View.VISIBLE);
            changePwdLayout.setVisibility(View.VISIBLE);

            mobileText.setText(mobileStr);

            // hadSetPassword is unboxed here and is reached only when verifiedPhone is true. It
            // decides which listener the password row gets: ChangePasswordActivity with a zoom
            // transition, or the /App/User/PassWord route to set a first password. The row's label
            // changes with it.
            if (hadSetPassword) {
                changePwdLayout.setOnClickListener(v -> {
                    MobclickAgent.onEvent(getActivity(), "click", "设置-登录密码");
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                });
                passwordLabel.setText(R.string.eip_press_edit);
            } else {
                changePwdLayout.setOnClickListener(v -> {
                    MobclickAgent.onEvent(getActivity(), "click", "设置-登录密码");
                    ARouter.getInstance().build("/App/User/PassWord").navigation();
                });
                passwordLabel.setText(R.string.eip_clickSet);
            }
        } else {
            // Without a verified phone, the password row and its divider are hidden and the mobile
            // row shows its bind prompt.
            passwordSetView.setVisibility(View.GONE);
            changePwdLayout.setVisibility(View.GONE);
            mobileText.setText(R.string.eip_clickbind);
        }

        String emailStr = userInfo.getEmail();
        // The email is shown only when it is non-empty and passes AppUtils.isEmail; otherwise the
        // label keeps the text it already had.
        if (!TextUtils.isEmpty(emailStr) && AppUtils.isEmail(emailStr)) {
            emailText.setText(emailStr);
        }
        // The binding list is fetched on every resume, so it also picks up bindings changed on
        // other screens.
        loadBoundAuths();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Opened when a platform authorization starts, and closed by onCancel, by onError, or when
        // the bind request finishes.
        showLoading();
    }

    /**
     * Sends the one-click token as NativePhoneToken. On success, a user without a password is sent
     * to the password page with the guide shown. Then the user and a PhoneBoundEvent are posted,
     * and the auth page is closed.
     */
    private void bindPhoneByToken(String token) {
        PhoneBindRequest request = new PhoneBindRequest();
        request.NativePhoneToken = token;
        BaseObserver<LoginResult> login = AccountApi.getService()
                .phoneBind(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        if (!result.User.HadSetPassword) {
                            Postcard postcard = ARouter.getInstance().build("/App/User/PassWord");
                            postcard.withBoolean("isShowGuide", true);
                            postcard.withBoolean("mIsJoiningEnterprise", false);
                            postcard.navigation();
                        }
                        EventBus.getDefault().post(result.User);
                        PhoneBoundEvent message = new PhoneBoundEvent();
                        EventBus.getDefault().post(message);
                        authHelper.quitAuthActivity();
                    }
                });
        addSubscription(login);
    }

    /**
     * Logs in with the one-click token and LoginType 1. The LoadingObserver is bound to this
     * activity, and onFinished hides the auth helper's loading state for both success and failure.
     */
    public void loginByToken(String token) {
        LoginRequest request = new LoginRequest();
        request.NativePhoneToken = token;
        request.LoginType = 1;

        // The UI action configs are fetched when the request is subscribed; their result is
        // ignored.
        AccountApi2.getService()
                .login(request)
                .compose(LoginTransformers.loginResultTransformer())
                .doOnSubscribe(disposable -> UiActionConfigCache.INSTANCE.fetchConfigs(config -> null))
                .subscribe(new LoadingObserver<LoginResult>(this) {
                    @Override
                    public void onSuccess(LoginResult result) {
                        SystemConfig.getInstance().setLoginType(1);
                        // For a new user (IsNewUser 1) and for a returning user alike, the
                        // register or login report and the device track with code 2 are sent only
                        // when the client app code equals that one channel value. Clearing the
                        // code afterwards makes later logins skip the report. Only the
                        // returning-user branch closes the auth page, finishes the auth flow and
                        // opens /App/Main.
                        if (result.IsNewUser == 1) {
                            if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                                ReportHelper.onEventRegister("mobile", true);
                                DeviceTracker.uploadDeviceTrack(2);
                                SystemConfig.getInstance().setClientAppCode("");
                            }
                        } else {
                            if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                                ReportHelper.onEventLogin("mobile", true);
                                DeviceTracker.uploadDeviceTrack(2);
                                SystemConfig.getInstance().setClientAppCode("");
                            }
                            authHelper.quitAuthActivity();
                            App.getInstance().finishAuthFlow();
                            ARouter.getInstance().build("/App/Main").navigation(getActivity(), new ActivityFinisher(getActivity()));
                        }
                        //友盟统计
                        MobclickAgent.onProfileSignIn(result.UserId);
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        authHelper.hideLoginLoading();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                    }
                });

    }

    @Override
    public void onBindItem(BaseViewHolder helper, OAuthItem oAuth) {
        // The item and its row's switch are stored in fields so that the UMAuthListener callbacks
        // can restore the switch later. A newer call replaces them.
        this.authItem = oAuth;
        bindSwitch = helper.getView(R.id.btnSwitch);

        // Type 0 asks UMShareAPI for WEIXIN platform info and type 1 for QQ, and both report back
        // to this activity. Type 2 binds through AliPayAuth and the server directly. Any other
        // type does nothing.
        switch (oAuth.OAuthType) {
            case 0:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
                break;
            case 1:
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
                break;
            case 2:
                addSubscription(
                        AliPayAuth.bindAlipay(getActivity())
                                .compose(LoginTransformers.loginResultTransformer())
                                .subscribeWith(new LoadingObserver<BindAuthResponse>(getActivity()) {
                                    @Override
                                    public void onSuccess(BindAuthResponse response) {
                                        MobclickAgent.onEvent(getActivity(), "click", "设置-绑定支付宝");
                                        loadBoundAuths();
                                    }

                                    @Override
                                    protected void onFinished() {
                                        super.onFinished();
                                        hideLoading();
                                    }

                                    @Override
                                    protected void showToast(String msg) {
                                        super.showToast(msg);
                                        bindSwitch.setChecked(false);
                                    }
                                })
                );
                break;
        }
    }
}
