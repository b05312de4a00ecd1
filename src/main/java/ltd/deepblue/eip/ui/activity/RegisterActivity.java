/*
 * Registration screen: the user enters a phone number or email, requests a verification code, then
 * sets and confirms a password. initData starts a config request that stores the agreement and
 * privacy URLs in SystemConfig, caches the views, then wires the listeners. Text watchers keep the
 * clear buttons and the complete button in step with the fields. The click handlers repeat full
 * validation before any network call. A successful register call routes to the main screen and
 * passes an ActivityFinisher built on this activity.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.databinding.RegisterBinding;
import ltd.deepblue.eip.feature.router.ActivityFinisher;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.model.config.ConfigModel;
import ltd.deepblue.eip.http.request.RegisterFm;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.config.GetConfigRequest;
import ltd.deepblue.eip.http.response.LoginResult;
import ltd.deepblue.eip.http.response.config.GetConfigResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.DeviceTracker;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.VerifyCodeTimer;
import ltd.deepblue.wallet.R;

public class RegisterActivity extends DataBindingActivity<RegisterBinding> {
    private ImageButton backButton;
    private Button completeButton;
    private EditText userNameEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button getCodeButton;

    private ImageButton usernameClearButton;
    private ImageButton pwdClearButton;
    private ImageButton confirmPwdClearButton;

    private TextView usageProtocolText;
    private TextView privacyClauseText;

    /**
     * Holds the countdown returned by sendSmsWithCountdown. It stays null until a code is
     * requested, which is why onDestroy checks it before cancelling.
     */
    private VerifyCodeTimer countDownTimer;


    /**
     * Fetches config key/value pairs through ioToMainTransformer and copies two URLs into the
     * SystemConfig singleton. The protocol and privacy link handlers read that singleton when
     * tapped, so a tap before the response arrives reads whatever SystemConfig already held.
     */
    private void loadConfig() {
        GetConfigRequest request = new GetConfigRequest();
        addDisposable(ConfigApi.getService()
                .getConfig(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetConfigResponse>() {
                    @Override
                    public void onSuccess(GetConfigResponse response) {
                        // A null response is ignored. Only the two known keys are used, every
                        // other entry is skipped, and a later entry with the same key overwrites
                        // an earlier one.
                        if (null != response) {
                            List<ConfigModel> configModels = response.Data;
                            for (ConfigModel configModel : configModels) {
                                if (configModel.Key.equals("PRIVACY_POLICY_URL")) {
                                    SystemConfig.getInstance().setPrivacyPolicyUrl(configModel.Value);
                                }
                                if (configModel.Key.equals("USER_USE_AGREEMENT_URL")) {
                                    SystemConfig.getInstance().setUserUseAgreementUrl(configModel.Value);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Caches view references. This must run before bindListeners, which dereferences every one of
     * these fields.
     */
    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        completeButton = findViewById(R.id.btn_complete);
        userNameEdit = findViewById(R.id.ed_user_name);
        codeEdit = findViewById(R.id.ed_code);
        passwordEdit = findViewById(R.id.ed_password);
        confirmPasswordEdit = findViewById(R.id.ed_confirm_password);
        getCodeButton = findViewById(R.id.btn_get_code);
        usernameClearButton = findViewById(R.id.btn_username_clear);
        pwdClearButton = findViewById(R.id.btn_pwd_clear);
        confirmPwdClearButton = findViewById(R.id.btn_cf_pwd_clear);
        usageProtocolText = findViewById(R.id.tv_usage_protocol);
        privacyClauseText = findViewById(R.id.tv_privacy_clause);
    }

    /**
     * The complete button becomes enabled only when all four fields are non-empty, and any watcher
     * whose field becomes empty disables it again.
     */
    private void bindListeners() {
        //注册事件
        usernameClearButton.setOnClickListener(view -> userNameEdit.setText(""));
        pwdClearButton.setOnClickListener(view -> passwordEdit.setText(""));
        confirmPwdClearButton.setOnClickListener(view -> confirmPasswordEdit.setText(""));
        //返回事件
        backButton.setOnClickListener(view -> {
            finish();
        });
        //获取验证码事件
        getCodeButton.setOnClickListener(view -> {
            String username = userNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                Toast.makeText(RegisterActivity.this, R.string.eip_username_null,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            int flagType;
            if (AppUtils.isPhoneNumber(username.trim())) {
                flagType = 1;
            } else if (AppUtils.isEmail(username.trim())) {
                flagType = 2;
            } else {
                Toast.makeText(RegisterActivity.this, R.string.eip_right_username,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is locked and relabelled before the request goes out, so a second tap
            // cannot start another request. This class does not re-enable it itself.
            getCodeButton.setClickable(false);
            getCodeButton.setEnabled(false);
            getCodeButton.setText("正在获取验证码");
            sendSmsCode(username, flagType);
        });
        //表示完成事件
        completeButton.setOnClickListener(view -> {
            String account = userNameEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString().trim();
            String confirmPassword = confirmPasswordEdit.getText().toString().trim();
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(RegisterActivity.this, R.string.eip_username_null,
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (!AppUtils.isPhoneNumber(account.trim()) && !AppUtils.isEmail(account.trim())) {
                Toast.makeText(RegisterActivity.this, R.string.eip_right_username,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(RegisterActivity.this, R.string.eip_code_null,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(RegisterActivity.this, R.string.eip_pwd_null,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                Toast.makeText(RegisterActivity.this, R.string.eip_cf_pwd_null,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (!password.trim().equals(confirmPassword.trim())) {
                Toast.makeText(RegisterActivity.this, R.string.eip_pwd_cfpwd_not_agreement,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Length is measured on the already trimmed password. For example, "  abc12 " with a
            // matching confirmation passes the equality check but is rejected here at 5 < 6.
            if (password.length() < 6) {
                Toast.makeText(RegisterActivity.this, R.string.eip_pwd_tips,
                        Toast.LENGTH_SHORT).show();
                return;
            }

            register(account, password, confirmPassword, code);
        });
        //输入事件
        //账号事件
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing here can enable the complete button, but only if the other three fields
                // already have text; disabling happens in the else branch. The code button is
                // enabled and blue only while the trimmed text is a phone number, and disabled and
                // grey otherwise, so an email address leaves it disabled while typing.
                if (charSequence.length() > 0) {
                    usernameClearButton.setVisibility(View.VISIBLE);
                    if (passwordEdit.getText().length() > 0 &&
                            confirmPasswordEdit.length() > 0 &&
                            codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                    if (!AppUtils.isPhoneNumber(userNameEdit.getText().toString().trim())) {
                        getCodeButton.setEnabled(false);
                        getCodeButton.setTextColor(getResources().getColor(R.color.eip_text_color_1));
                    } else {
                        getCodeButton.setEnabled(true);
                        getCodeButton.setTextColor(getResources().getColor(R.color.third_blue));
                    }
                } else {
                    usernameClearButton.setVisibility(View.GONE);
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The text watcher only runs on edits, so gaining focus re-applies the clear-button and
        // code-button state for any existing text. Losing focus hides the clear button but leaves
        // the code button as it was.
        userNameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (userNameEdit.getText().length() > 0) {
                    usernameClearButton.setVisibility(View.VISIBLE);
                    if (!AppUtils.isPhoneNumber(userNameEdit.getText().toString().trim())) {
                        getCodeButton.setEnabled(false);
                        getCodeButton.setTextColor(getResources().getColor(R.color.eip_text_color_1));
                    } else {
                        getCodeButton.setEnabled(true);
                        getCodeButton.setTextColor(getResources().getColor(R.color.third_blue));
                    }
                }
            } else {
                usernameClearButton.setVisibility(View.GONE);
            }
        });
        //密码事件
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    pwdClearButton.setVisibility(View.VISIBLE);
                    if (userNameEdit.getText().length() > 0 &&
                            confirmPasswordEdit.length() > 0 &&
                            codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                } else {
                    pwdClearButton.setVisibility(View.GONE);
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The clear button is visible only while this field both has focus and contains text.
        passwordEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (passwordEdit.getText().length() > 0) {
                    pwdClearButton.setVisibility(View.VISIBLE);
                }
            } else {
                pwdClearButton.setVisibility(View.GONE);
            }
        });
        //确认密码事件
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    confirmPwdClearButton.setVisibility(View.VISIBLE);
                    if (userNameEdit.getText().length() > 0 &&
                            passwordEdit.length() > 0 &&
                            codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                } else {
                    confirmPwdClearButton.setVisibility(View.GONE);
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        confirmPasswordEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (confirmPasswordEdit.getText().length() > 0) {
                    confirmPwdClearButton.setVisibility(View.VISIBLE);
                }
            } else {
                confirmPwdClearButton.setVisibility(View.GONE);
            }
        });
        //验证码事件
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (userNameEdit.getText().length() > 0 &&
                            passwordEdit.length() > 0 &&
                            confirmPasswordEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //点击使用协议
        usageProtocolText.setOnClickListener(view -> {
            // The URL is read from SystemConfig at tap time, so it reflects loadConfig only if
            // that response has already arrived.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getUserUseAgreementUrl());
            startActivity(intent);
        });
        //点击隐私条款
        privacyClauseText.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getPrivacyPolicyUrl());
            startActivity(intent);
        });
    }

    /**
     * bindViews must precede bindListeners and the timer construction, because both use the view
     * fields. loadConfig only starts an asynchronous request, so it can go first.
     */
    @Override
    public void initData() {
        loadConfig();
        bindViews();
        bindListeners();
        new VerifyCodeTimer(getCodeButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void onDestroy() {

        // countDownTimer is non-null only after a code was requested. Cancelling it stops further
        // countdown callbacks once the screen is gone.
        CountDownTimer timer = countDownTimer;
        if (null != timer) {
            timer.cancel();
        }

        super.onDestroy();
    }


    /**
     * Builds the SMS request. The returned countdown is kept in countDownTimer so onDestroy can
     * cancel it.
     */
    private void sendSmsCode(String account, int flagType) {
        SmsFm smsFm = new SmsFm();
        smsFm.Account = account;
        smsFm.FlagType = 1;
        countDownTimer = SmsApi.INSTANCE.sendSmsWithCountdown(smsFm, getCodeButton);
    }

    /**
     * Maps the form into RegisterFm and subscribes through loginResultTransformer with a
     * LoadingObserver bound to this activity. Only the success path is handled here.
     */
    private void register(String account, String password, String rePasswrod, String code) {

        RegisterFm fm = new RegisterFm();
        fm.ValidCode = code;
        fm.MobilePhone = account;
        fm.Password = password;

        addDisposable(
                AccountApi2.getService()
                        .register(fm)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new LoadingObserver<LoginResult>(this) {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // For one particular client app code, the registration is reported to a
                        // tracking SDK and a device track is uploaded with the value 3. The code
                        // is then cleared, so later registrations in this process skip the
                        // reporting.
                        if (SystemConfig.getInstance().getClientAppCode().equals("toutiao")) {
                            com.adtrack.applog.sdk.event.ReportHelper.onEventRegister("mobile", true);
                            DeviceTracker.uploadDeviceTrack(3);
                            SystemConfig.getInstance().setClientAppCode("");
                        }
                        // Routes to the main screen and passes an ActivityFinisher built on this
                        // activity as the navigation callback.
                        ARouter
                                .getInstance()
                                .build("/App/Main")
                                .navigation(getActivity(),new ActivityFinisher(getActivity()));
                    }
                })
        );
    }
}
