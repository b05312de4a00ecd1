/*
 * Login screen behind the "/App/Login" route. It offers account plus password, account plus SMS
 * code, and WeChat, QQ or Alipay sign-in. initData clears the stored session, fetches the
 * agreement URLs and wires the form. loginMode, flipped by tapping hintText, decides which pair of
 * inputs the submit button validates and whether login() sends a password or a code. Network calls
 * are registered through addSubscription, and the UMAuthListener callbacks bracket the WeChat and
 * QQ flows with showLoading and dismissLoading. Successful logins normally post a LoginEvent and
 * route to "/App/Main". When an open-OAuth URL came with the intent, login() hands off to
 * handleOpenOAuthUri instead.
 */
package ltd.deepblue.eip.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.databinding.ExpandableFormBinding;
import ltd.deepblue.eip.event.bus.LoginEvent;
import ltd.deepblue.eip.api.AliPayAuth;
import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.AccountApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.OpenAccountApi;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.DeviceTracker;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.util.VerifyCodeTimer;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.config.ConfigModel;
import ltd.deepblue.eip.http.request.LoginRequest;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.account.OAuthLoginRequest;
import ltd.deepblue.eip.http.request.account.OpenOAuthLoginRequest;
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder;
import ltd.deepblue.eip.http.request.config.GetConfigRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.OpenOAuthLoginResponse;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.utils.common.DeviceIdUtils;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;
import com.adtrack.applog.sdk.event.ReportHelper;
@Route(path = "/App/Login")
public class LoginActivity extends DataBindingActivity<ExpandableFormBinding> implements UMAuthListener {

    /**
     * Account carried between the two modes. It is injected from the "userName" extra, rewritten
     * by the watchers on phoneInput and passwordInput, and copied into whichever account field
     * becomes visible when loginMode flips.
     */
    String userName;

    /**
     * Open-OAuth URL from the "mOpenOAuthLoginUrl" extra. When it is non-empty, onStart hides the
     * third-party rows and may lock the account field. A successful login() then passes the parsed
     * URI to handleOpenOAuthUri rather than opening the main screen.
     */
    String oauthLoginUrl;

    /**
     * Copied into the open-OAuth request as ReLoginCode. It is null when the intent has no
     * "mReLoginCode" extra.
     */
    String reLoginCode;

    /**
     * Read from the "position" extra; -1 is kept when that extra is missing.
     */
    int position = -1;

    private ImageView wechatButton;
    private ImageView qqButton;
    private ImageView alipayButton;
    /**
     * Created on the first showLoading call and reused afterwards, so only one dialog instance
     * ever exists for this screen.
     */
    private MessageLoadingDialog loadingDialog;
    /**
     * Countdown returned by SmsApi for the send-code button. It stays null until a code is
     * requested, and onDestroy cancels it so it stops once the screen is gone.
     */
    private VerifyCodeTimer smsTimer;

    // 0-password login 1-SMS code login
    private int loginMode = 1;

    /**
     * Runs ARouter injection after the parent's view setup, filling userName, oauthLoginUrl,
     * reLoginCode and position from the intent through the generated injector.
     */
    @Override
    protected void initViews(){
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sets up the screen. The config request is asynchronous, so agreement links tapped before it
     * returns open whatever URLs SystemConfig already holds.
     */
    @Override
    public void initData() {

        fetchAgreementUrls();
        initThirdPartyButtons();
        bindListeners();
        resetLoginState();

        // ImService is started only when it has no instance. On Android O and later, a service
        // started from here must go through startForegroundService.
        if (ImService.getInstance() == null) {
            Intent immService = new Intent(this, ImService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(immService);
            } else {
                this.startService(immService);
            }
        }
        // Paints the status bar with the white app color and switches it to light mode so that
        // dark icons stay readable against it.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.Eipwhite), 0);
        StatusBarUtil.setLightMode(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Asks the config service for key/value pairs and stores the privacy-policy and
     * usage-agreement URLs in SystemConfig. Other keys are ignored, and a null response leaves the
     * stored URLs unchanged.
     */
    private void fetchAgreementUrls() {
        addSubscription(ConfigApi.getService()
                .getConfig(new GetConfigRequest())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetConfigResponse>() {
                    @Override
                    public void onSuccess(GetConfigResponse getConfigResponse) {
                        if (getConfigResponse != null) {
                            // Each entry matches at most one of the two keys. If a key appears
                            // twice, the later entry's value overwrites the earlier one.
                            for (ConfigModel item : getConfigResponse.Data) {
                                if (item.Key.equals("PRIVACY_POLICY_URL")) {
                                    SystemConfig.getInstance().setPrivacyPolicyUrl(item.Value);
                                }
                                if (item.Key.equals("USER_USE_AGREEMENT_URL")) {
                                    SystemConfig.getInstance().setUserUseAgreementUrl(item.Value);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Drops the previous user before a new login. It removes the push alias bound to the old user
     * key, cancels notifications, clears the session and token, and configures UMShare for the
     * third-party buttons.
     */
    private void resetLoginState() {
        if (SessionCache.getInstance().getUserKey() != null) {
            // The alias is removed with the key read here, before clearSession and clearToken run
            // below. The completion callback ignores the result.
            PushAgent.getInstance(App.getInstance()).deleteAlias(SessionCache.getInstance().getUserKey(), AppConfig.userIdKey, (isSuccess, message) -> {

            });
        }
        AppUtils.cancelAllNotifications(this);
        SessionCache.getInstance().clearSession();
        SessionCache.getInstance().clearToken();

        UMShareConfig config = new UMShareConfig();
        // With auth on user-info requests enabled, each getPlatformInfo call goes through platform
        // authorization, so onComplete receives an access_token to forward to the server.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        SystemConfig.getInstance().getLoginType();
    }

    /**
     * Looks up the three third-party buttons. The whole Alipay row is hidden when the cached UI
     * action config has no "alipayLoginFeature" entry.
     */
    private void initThirdPartyButtons() {
        wechatButton = findViewById(R.id.btn_wechat);
        qqButton = findViewById(R.id.btn_qq);
        alipayButton = findViewById(R.id.btn_alipay);

        if (UiActionConfigCache.INSTANCE.findFeature("alipayLoginFeature") == null) {
            findViewById(R.id.llAlipay).setVisibility(View.GONE);
        }
    }

    /**
     * Wires every control on the form. Mode 0 reads phoneInput and codeInput, while mode 1 reads
     * passwordInput and confirmInput. sendCodeButton follows passwordInput: it is enabled only
     * while that field holds a phone number.
     */
    private void bindListeners() {
        if (!AppUtils.isPhoneNumber(binding.passwordInput.getText().toString().trim())) {
            binding.sendCodeButton.setEnabled(false);
        } else {
            binding.sendCodeButton.setEnabled(true);
        }
        binding.iconView.setOnClickListener(v -> finish());

        //设置点击事件
        binding.hintText.setOnClickListener(v -> {
            // Toggles loginMode and swaps the visible group. Mode 0 shows formContainer and hides
            // the footer, bottom and expandable areas; mode 1 reverses that. userName carries the
            // account over so the newly shown field is pre-filled. Submit is enabled only when
            // both fields of the new mode are non-empty.
            switch (loginMode) {
                case 1:
                    loginMode = 0;
                    binding.formContainer.setVisibility(View.VISIBLE);
                    binding.footerLayout.setVisibility(View.GONE);
                    binding.hintText.setText("短信快捷登录");
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.expandableLayout.setVisibility(View.GONE);
                    // setText fires phoneInput's watcher, whose afterTextChanged rewrites userName
                    // from the field. For example, a null userName gives an empty field, userName
                    // becomes "", and submit is disabled below.
                    binding.phoneInput.setText(userName);
                    binding.phoneInput.setSelection(binding.phoneInput.getText().length());
                    userName = binding.phoneInput.getText().toString().trim();
                    String phoneCode = binding.codeInput.getText().toString().trim();
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(phoneCode)) {
                        binding.submitButton.setEnabled(false);
                    } else {
                        binding.submitButton.setEnabled(true);
                    }
                    break;
                case 0:
                    loginMode = 1;
                    binding.footerLayout.setVisibility(View.VISIBLE);
                    binding.formContainer.setVisibility(View.GONE);
                    binding.hintText.setText("账号密码登录");
                    binding.bottomLayout.setVisibility(View.VISIBLE);
                    // The expandable area is restored only if it was expanded before mode 0 hid
                    // it; a collapsed one stays hidden.
                    if (binding.expandableLayout.isExpanded()) {
                        binding.expandableLayout.setVisibility(View.VISIBLE);
                    }
                    // Setting the text also fires passwordInput's watcher, which already updates
                    // sendCodeButton and userName. The checks below then set the same states
                    // directly from userName.
                    binding.passwordInput.setText(userName);
                    String pwd = binding.confirmInput.getText().toString().trim();
                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
                        binding.submitButton.setEnabled(false);
                    } else {
                        binding.submitButton.setEnabled(true);
                    }
                    binding.passwordInput.setSelection(binding.passwordInput.getText().length());
                    // The send-code button follows the carried-over account. An email keeps it
                    // disabled even though the send handler would accept one.
                    if (!AppUtils.isPhoneNumber(userName)) {
                        binding.sendCodeButton.setEnabled(false);
                    } else {
                        binding.sendCodeButton.setEnabled(true);
                    }
                    break;
            }
        });

        //登录点击事件
        binding.submitButton.setOnClickListener(v -> {
            // All four fields are read up front, then loginMode picks the pair. Mode 0 checks
            // phoneInput and codeInput as account and password; mode 1 checks passwordInput and
            // confirmInput as account and code. Each failing check shows one toast and returns
            // before any request is made.
            String loginPwd = binding.passwordInput.getText().toString().trim();
            String loginPhone = binding.phoneInput.getText().toString().trim();
            String loginPhoneCode = binding.codeInput.getText().toString().trim();
            String loginPwdCode = binding.confirmInput.getText().toString().trim();
            switch (loginMode) {
                case 0:
                    MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_PSWLogin));
                    if (TextUtils.isEmpty(loginPhone)) {
                        Toast.makeText(LoginActivity.this, R.string.eip_username_null, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!AppUtils.isPhoneNumber(loginPhone.trim()) && !AppUtils.isEmail(loginPhone.trim())) {
                        // An account passes if it is either a phone number or an email address.
                        Toast.makeText(LoginActivity.this, R.string.eip_right_username, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(loginPhoneCode)) {
                        Toast.makeText(LoginActivity.this, R.string.eip_pwd_null, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (loginPhoneCode.length() < 6) {
                        // Passwords shorter than 6 characters are rejected here. For example,
                        // "12345" (length 5) stops with the tips toast, while "123456" goes on to
                        // login().
                        Toast.makeText(LoginActivity.this, R.string.eip_pwd_tips, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        login(loginPhone, loginPhoneCode);
                    }
                    break;
                case 1:
                    MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_SmsLogin));
                    if (TextUtils.isEmpty(loginPwd)) {
                        Toast.makeText(LoginActivity.this, R.string.eip_username_null, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!AppUtils.isPhoneNumber(loginPwd.trim()) && !AppUtils.isEmail(loginPwd.trim())) {
                        Toast.makeText(LoginActivity.this, R.string.eip_right_username, Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(loginPwdCode)) {
                        Toast.makeText(LoginActivity.this, R.string.eip_code_null, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The code is only checked for being non-empty; there is no length check
                        // before it is sent.
                        login(loginPwd, loginPwdCode);
                    }
                    break;
            }
        });

        // Opens the password-recovery route, passing the account currently typed in phoneInput as
        // "username".
        binding.forgetPasswordText.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_ForgetPasswordLogin));
            Postcard request = ARouter.getInstance().build("/App/FindPossword");
            request.withString("username",binding.phoneInput.getText().toString().trim());
            request.navigation();
        });

        //TextChangedListener
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            // Keeps submit in step with the mode-0 pair.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submit turns on only when both phoneInput and codeInput have text. Clearing
                // phoneInput turns it off whatever codeInput holds.
                if (charSequence.length() > 0) {
                    if (binding.codeInput.getText().length() > 0) {
                        binding.submitButton.setEnabled(true);
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps userName equal to the trimmed account so that a mode switch can pre-fill
                // the other field.
                userName = binding.phoneInput.getText().toString().trim();
            }
        });

        // Keeps submit and send-code in step with the mode-1 account field.
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (binding.confirmInput.getText().length() > 0) {
                        binding.submitButton.setEnabled(true);
                    }
                    // Here userName is updated only for phone numbers. afterTextChanged below sets
                    // it for any text, so after each edit userName holds the trimmed field
                    // content.
                    if (!AppUtils.isPhoneNumber(binding.passwordInput.getText().toString().trim())) {
                        binding.sendCodeButton.setEnabled(false);
                    } else {
                        binding.sendCodeButton.setEnabled(true);
                        userName = binding.passwordInput.getText().toString().trim();
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                    // An empty account disables both submit and send-code.
                    binding.sendCodeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!AppUtils.isPhoneNumber(binding.passwordInput.getText().toString().trim())) {
                    binding.sendCodeButton.setEnabled(false);
                } else {
                    binding.sendCodeButton.setEnabled(true);
                }
                userName = binding.passwordInput.getText().toString().trim();
            }
        });

        // Mirrors phoneInput's watcher from the other side: submit turns on when this field gains
        // text and phoneInput already has some.
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (binding.phoneInput.getText().length() > 0) {
                        binding.submitButton.setEnabled(true);
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Mirrors passwordInput's submit check: submit turns on when this field gains text and
        // passwordInput is non-empty, and turns off when this field is cleared.
        binding.confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (binding.passwordInput.getText().length() > 0) {
                        binding.submitButton.setEnabled(true);
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //发送验证码
        binding.sendCodeButton.setOnClickListener(v -> {
            // The code is requested for the mode-1 account field. It must be non-empty and either
            // a phone number or an email; otherwise a toast is shown and nothing is sent.
            String loginPhone = binding.passwordInput.getText().toString().trim();

            if (TextUtils.isEmpty(loginPhone)) {
                Toast.makeText(LoginActivity.this, R.string.eip_username_null, Toast.LENGTH_SHORT).show();
                return;
            } else {
                // type is 1 for a phone number and 2 for an email; anything else returns early.
                int type = 0;
                if (AppUtils.isPhoneNumber(loginPhone.trim())) {
                    type = 1;
                } else if (AppUtils.isEmail(loginPhone.trim())) {
                    type = 2;
                } else {
                    Toast.makeText(LoginActivity.this, R.string.eip_right_username, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request, so a second tap cannot send again.
                // The button is then handed to SmsApi together with the request.
                binding.sendCodeButton.setEnabled(false);
                sendSmsCode(loginPhone, type);
            }
        });

        // Checks that the app is installed before starting UMShare authorization. The outcome
        // arrives through this activity's onStart, onComplete, onError and onCancel.
        wechatButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_WXLogin));
            if (AppUtils.isWeChatInstalled(this)) {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
            } else {
                ToastHelper.show("你还未安装微信");
            }
        });
        qqButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_QQLogin));
            if (AppUtils.isQqInstalled(this)) {
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
            } else {
                ToastHelper.show("你还未安装QQ");
            }
        });
        alipayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click", getString(R.string.eip_mobclickEvent_AliLogin));
                // Alipay login goes through AliPayAuth instead of UMShare, so it has its own
                // success path. onFinished also closes this activity's loading dialog.
                addSubscription(AliPayAuth.loginWithAlipay(getActivity())
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new LoadingObserver<LoginResult>(getActivity()) {
                            @Override
                            public void onSuccess(LoginResult result) {
                                MobclickAgent.onProfileSignIn("alipay", result.UserId);
                                // For the "toutiao" channel, the login is reported once and the
                                // client app code is then cleared, so later logins skip the report
                                // while it stays empty.
                                if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                                    ReportHelper.onEventLogin("alipay", true);
                                    DeviceTracker.uploadDeviceTrack(2);
                                    SystemConfig.getInstance().setClientAppCode("");
                                }
                                EventBus.getDefault().post(new LoginEvent());
                                RouteNavigator.INSTANCE.navigate("/App/Main", LoginActivity.this.getActivity());
                            }

                            @Override
                            protected void onFinished() {
                                super.onFinished();
                                LoginActivity.this.dismissLoading();
                            }
                        }));
            }
        });
        binding.actionButton.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), DevActivity.class));
        });

        // The button that opens DevActivity is hidden right after it is wired, so it cannot be
        // tapped.
        binding.actionButton.setVisibility(View.GONE);

        // An account passed in the intent pre-fills both account fields with the cursor at the
        // end. Send-code is enabled when the account is a phone number.
        if (!TextUtils.isEmpty(userName)) {
            binding.phoneInput.setText(userName);
            binding.phoneInput.setSelection(userName.length());

            binding.passwordInput.setText(userName);
            binding.passwordInput.setSelection(userName.length());

            if (!AppUtils.isPhoneNumber(binding.passwordInput.getText().toString().trim())) {
                binding.sendCodeButton.setEnabled(false);
            } else {
                binding.sendCodeButton.setEnabled(true);
            }
        }

        // Expands the collapsed area and hides its arrow. Tapping while already expanded does
        // nothing.
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.expandableLayout.isExpanded()) {
                    binding.arrowIcon.setVisibility(View.INVISIBLE);
                    binding.expandableLayout.expand();
                }
            }
        });

        // agreementText opens the usage agreement and countdownText opens the privacy policy, each
        // in WebViewActivity, using whatever SystemConfig holds at the moment of the tap.
        binding.agreementText.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getUserUseAgreementUrl());
            startActivity(intent);
        });

        binding.countdownText.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getPrivacyPolicyUrl());
            startActivity(intent);
        });
    }

    /**
     * Authorization has begun. The dialog stays up until onComplete's request finishes, or until
     * onError or onCancel dismisses it.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
        Logger.d("====", "onStart");
        Logger.d("====", Thread.currentThread().getName());
        showLoading();
    }

    /**
     * Turns UMShare's platform data into an OAuthLoginRequest carrying the access_token. For
     * "wxsession" it sends unionid as OAuthId with type 0. For "qq" it sends openid as OAuthId,
     * unionid as RefAuthId and type 1. Any other name keeps type 0 with no id set.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // showLoading dismisses first and reuses the same dialog, so calling it again after
        // onStart does not stack dialogs.
        showLoading();
        OAuthLoginRequest request = new OAuthLoginRequest();
        request.setOAuthAccessToken(data.get("access_token"));
        int oAuthType = 0;
        if (platform.getName().equals("wxsession")) {
            request.setOAuthId(data.get("unionid"));
            oAuthType = 0;
        } else if (platform.getName().equals("qq")) {
            request.setRefAuthId(data.get("unionid"));
            request.setOAuthId(data.get("openid"));
            request.setAppId("YOUR_QQ_APP_ID");
            oAuthType = 1;
        }
        request.setOAuthType(oAuthType);
        // The call is built and subscribed here but only registered with addSubscription at the
        // end of the method. doOnSubscribe refreshes the UI action config as soon as the request
        // starts.
        BaseObserver<LoginResult> observer = AccountApi.getService()
                .oAuthLogin(request)
                .compose(LoginTransformers.loginResultTransformer())
                .doOnSubscribe(disposable -> {
                    UiActionConfigCache.INSTANCE.fetchConfigs(config -> null);
                })
                .subscribeWith(new BaseObserver<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // The channel report follows the same once-then-clear rule as the Alipay
                        // path, labelled "weixin" for "wxsession" and "qq" otherwise.
                        if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                            if (platform.getName().equals("wxsession")) {
                                ReportHelper.onEventLogin("weixin", true);
                            } else {
                                ReportHelper.onEventLogin("qq", true);
                            }
                            DeviceTracker.uploadDeviceTrack(2);
                            SystemConfig.getInstance().setClientAppCode("");
                        }
                        // Analytics sign-in is labelled by platform, and the user id comes from
                        // the server's result.
                        if (platform.getName().equals("wxsession")) {
                            MobclickAgent.onProfileSignIn("weixin", result.UserId);
                        } else {
                            MobclickAgent.onProfileSignIn("qq", result.UserId);
                        }
                        EventBus.getDefault().post(new LoginEvent());
                        RouteNavigator.INSTANCE.navigate("/App/Main", LoginActivity.this.getActivity());
                    }

                    @Override
                    protected void onFinished() {
                        // Closes the dialog that onStart and onComplete opened.
                        super.onFinished();
                        LoginActivity.this.dismissLoading();
                    }

                });
        Logger.d("====", platform.getName());
        // Only the keys are logged; the values hold the OAuth token and user ids.
        Logger.d("====", data.keySet().toString());
        Logger.d("====", Thread.currentThread().getName());
        addSubscription(observer);
    }

    /**
     * Closes the dialog and shows a toast chosen by platform. WeChat and QQ show a generic
     * failure, Alipay reports that the app is missing, and other platforms show nothing.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Logger.d("====", t.getMessage());
        Logger.d("====", Thread.currentThread().getName());
        dismissLoading();
        switch (platform) {
            case WEIXIN:
                //微信登陆失败
                ToastHelper.show("登录失败");
                break;
            case QQ:
                //QQ登陆失败
                ToastHelper.show("登录失败");
                break;
            case ALIPAY:
                ToastHelper.show("你还未安装支付宝");
                break;
        }
    }

    /**
     * The user backed out of authorization, so only the dialog is closed and no request is made.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        Logger.d("====", "onCancel");
        Logger.d("====", Thread.currentThread().getName());
        dismissLoading();
    }

    /**
     * smsTimer is null if no code was ever requested, hence the check before cancelling.
     */
    @Override
    protected void onDestroy() {
        if(smsTimer!=null){
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * UMShare needs the activity result to finish authorization for platforms that return through
     * an activity. Without this forwarding, the auth listener callbacks would not arrive.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Closes the dialog whenever the screen is paused, for example while a third-party app is in
     * front. onComplete shows it again when authorization returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog instance. show() is skipped when the activity is finishing or destroyed,
     * because showing a dialog on a dead window throws.
     */
    public void showLoading() {
        dismissLoading();
        if (loadingDialog == null) {
            loadingDialog = new MessageLoadingDialog(this, R.style.dialog_for_loading);
        }
        if (!isFinishing()) {
            if (!isDestroyed()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * When request 2 returns without read-storage access, it asks again under code 3. A result for
     * code 3 does not match, so no further request follows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2 && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        }
    }

    /**
     * Runs on every start, not just the first. With an open-OAuth URL, both third-party rows are
     * hidden, and a MobilePhone parameter fills passwordInput and locks it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(oauthLoginUrl)) {
            findViewById(R.id.ll_third_login_tips_line).setVisibility(View.GONE);
            findViewById(R.id.ll_third_login).setVisibility(View.GONE);
            Uri uri = Uri.parse(oauthLoginUrl);
            // Parameter names are lowercased before lookup, and getQueryParameter is
            // case-sensitive, so the URL must use keys such as "mobilephone". urlDecode is applied
            // on top of the decoding that getQueryParameter already does.
            String MobilePhone = UrlUtils.urlDecode(uri.getQueryParameter("MobilePhone".toLowerCase()));
            if (!TextUtils.isEmpty(MobilePhone)) {
                binding.passwordInput.setText(MobilePhone);
                binding.passwordInput.setEnabled(false);
            }
        }
        DeviceIdUtils.getDefaultUdid();//获取设备Id
    }

    /**
     * Requests a code for the account with FlagType 0. The returned timer is kept so that
     * onDestroy can cancel it.
     */
    private void sendSmsCode(String phone, int type) {
        final SmsFm request = new SmsFmBuilder()
                .Account(phone)
                .FlagType(0)
                .build();
        smsTimer = SmsApi.INSTANCE.sendSmsWithCountdown(request,binding.sendCodeButton);
    }

    /**
     * Finishes an open-OAuth handoff after a normal login. Request fields come from the lowercased
     * query parameters plus reLoginCode. On success, Feature picks the next route, and each route
     * closes this screen once navigation arrives.
     */
    private void handleOpenOAuthUri(Uri uri) {
        OpenOAuthLoginRequest request = new OpenOAuthLoginRequest();
        final String feature = UrlUtils.urlDecode(uri.getQueryParameter("Feature".toLowerCase()));
        UrlUtils.urlDecode(uri.getQueryParameter("CallbackUrl".toLowerCase()));
        final String mTitle = UrlUtils.urlDecode(uri.getQueryParameter("Title".toLowerCase()));
        request.VendorId = UrlUtils.urlDecode(uri.getQueryParameter("VendorId".toLowerCase()));
        request.Timestamp = UrlUtils.urlDecode(uri.getQueryParameter("Timestamp".toLowerCase()));
        request.Random = UrlUtils.urlDecode(uri.getQueryParameter("Random".toLowerCase()));
        request.Signature = UrlUtils.urlDecode(uri.getQueryParameter("Signature".toLowerCase()));
        request.EnterpriseId = UrlUtils.urlDecode(uri.getQueryParameter("EnterpriseId".toLowerCase()));
        request.UserId = UrlUtils.urlDecode(uri.getQueryParameter("UserId".toLowerCase()));
        request.MobilePhone = UrlUtils.urlDecode(uri.getQueryParameter("MobilePhone".toLowerCase()));
        request.ReLoginCode = this.reLoginCode;
        addSubscription(OpenAccountApi.getOpenAccountService()
                .openOAuthLogin(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new BaseObserver<OpenOAuthLoginResponse>() {
                    @Override
                    public void onSuccess(OpenOAuthLoginResponse response) {
                        // A response asking for another login ends handling here and leaves the
                        // user on this screen.
                        if (response.NeedReLogin) {
                            return;
                        }
                        // "selectInvoice" and "invoiceList" share a destination. Any other feature
                        // does nothing, and this screen stays open.
                        switch (feature) {
                            case "selectInvoice":
                            case "invoiceList":
                                Postcard invoiceListPostcard = ARouter.getInstance()
                                        .build("/App/Invoice/InvoiceManageActivity");
                                // The full open-OAuth URI is forwarded under "mOpenOAuthLoginUrl"
                                // for the invoice screen.
                                invoiceListPostcard.withString("mOpenOAuthLoginUrl", uri.toString());
                                invoiceListPostcard.navigation(LoginActivity.this,
                                        new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                finish();
                                            }
                                        });
                                break;
                            case "invoiceTitleList":
                                Postcard titleListPostcard = ARouter.getInstance()
                                        .build("/App/InvoiceTitle/ListActivity");
                                // Only the decoded Title parameter is passed on to the title list.
                                titleListPostcard.withString("mTitle", mTitle);
                                titleListPostcard.navigation(LoginActivity.this,
                                        new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                finish();
                                            }
                                        });
                                break;
                            case "collectInvoice":
                                Postcard collectInvoicePostcard = ARouter.getInstance()
                                        .build("/App/FuntionsMore");
                                // The full URI is passed under the key defined by
                                // FuntionsMoreActivity.
                                collectInvoicePostcard.withString(FuntionsMoreActivity.oaUriKey, uri.toString());
                                collectInvoicePostcard.navigation(LoginActivity.this,
                                        new NavCallback() {
                                            @Override
                                            public void onArrival(Postcard postcard) {
                                                finish();
                                            }
                                        });
                                break;
                            default:
                                break;
                        }
                    }
                })
        );
    }

    /**
     * Sends either a password or a code, chosen by loginMode at call time, with LoginType set to
     * the same number. The first argument is the account in both modes.
     */
    private void login(String loginPwd, String loginPwdCode) {
        LoginRequest request = new LoginRequest();
        request.UserName = loginPwd;
        switch (loginMode) {
            case 0:
                request.Password = loginPwdCode;
                request.LoginType = 0;
                break;
            case 1:
                request.ValidCode = loginPwdCode;
                request.LoginType = 1;
                break;
        }
        // doOnSubscribe refreshes the UI action config as the request starts, as in onComplete.
        addSubscription((LoadingObserver) AccountApi2.getService().login(request)
                .compose(LoginTransformers.loginResultTransformer())
                .doOnSubscribe(disposable -> {
                    UiActionConfigCache.INSTANCE.fetchConfigs(config -> null);
                })
                .subscribeWith(new LoadingObserver<LoginResult>(this) {
                    @Override
                    public void onSuccess(LoginResult result) {
                        // Saves the mode that succeeded in SystemConfig.
                        SystemConfig.getInstance().setLoginType(loginMode);
                        // An open-OAuth handoff takes priority. It returns before the LoginEvent,
                        // the routing and the analytics sign-in below.
                        if (!TextUtils.isEmpty(oauthLoginUrl)) {
                            Uri uri = Uri.parse(oauthLoginUrl);
                            handleOpenOAuthUri(uri);
                            return;
                        }
                        // A new user (IsNewUser == 1) is sent to set a password only when none is
                        // set yet. No LoginEvent is posted for them, and none of the routes shown
                        // here is taken if a password already exists.
                        if (result.IsNewUser == 1) {
                            if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                                ReportHelper.onEventRegister("mobile", true);
                                DeviceTracker.uploadDeviceTrack(2);
                                SystemConfig.getInstance().setClientAppCode("");
                            }
                            if (!result.User.HadSetPassword)
                                RouteNavigator.INSTANCE.navigate("/App/User/PassWord", LoginActivity.this.getActivity());

                        } else {
                            if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                                ReportHelper.onEventLogin("mobile", true);
                                DeviceTracker.uploadDeviceTrack(2);
                                SystemConfig.getInstance().setClientAppCode("");
                            }
                            EventBus.getDefault().post(new LoginEvent());
                            RouteNavigator.INSTANCE.navigate("/App/Main", LoginActivity.this.getActivity());
                        }
                        // Runs for both new and returning users on every login that is not an
                        // open-OAuth handoff.
                        MobclickAgent.onProfileSignIn(result.UserId);
                    }


                }));
    }
}
