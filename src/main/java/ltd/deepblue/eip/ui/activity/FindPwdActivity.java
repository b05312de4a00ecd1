/*
 * Lets a user reset a forgotten password: a phone number or email account receives a verification
 * code, and then the code and a new password entered twice are sent to the account service.
 * onCreate styles the status bar, bindViews looks up the views and prefills the account from the
 * launching intent, and setListeners wires the click handlers and text watchers that enable or
 * disable the code and complete buttons. The get-code button calls requestSmsCode, whose countdown
 * timer is kept in a field so onDestroy can cancel it. The complete button validates every field
 * before resetPassword submits them, and the screen closes on success.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.VerifyCodeTimer;
import ltd.deepblue.eip.http.request.ResetPasswordRequest;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.view.ClearEditText;
import ltd.deepblue.wallet.R;

/**
 * Registered under this router path so other screens can open it by path; a caller may pass the
 * account in a "username" string extra.
 */
@Route(path = "/App/FindPossword")
public class FindPwdActivity extends BasicAnimActivity {
    private ImageView    backButton;
    private Button       completeButton;
    private ClearEditText userNameEdit;
    private ClearEditText codeEdit;
    private ClearEditText passwordEdit;
    private ClearEditText confirmPasswordEdit;
    private TextView     getCodeButton;
    /**
     * Countdown returned by the SMS request; it is null until the first code request and is
     * replaced on each later request.
     */
    private VerifyCodeTimer timer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.Eipwhite), 0);
        StatusBarUtil.setLightMode(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        bindViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from running after the screen is gone; the null check
        // covers the case where no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to the screen always puts focus
        // and the soft keyboard on the account field.
        userNameEdit.setFocusable(true);
        userNameEdit.setFocusableInTouchMode(true);
        userNameEdit.requestFocus();
        KeyboardUtils.showKeyboard(userNameEdit);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        completeButton = findViewById(R.id.btn_complete);
        userNameEdit = findViewById(R.id.ed_user_name);
        codeEdit = findViewById(R.id.ed_code);
        passwordEdit = findViewById(R.id.ed_password);
        confirmPasswordEdit = findViewById(R.id.ed_confirm_password);
        getCodeButton = findViewById(R.id.btn_get_code);
        LinearLayout inputPhone =  findViewById(R.id.ll_inputPhone_layout);
        LinearLayout inputPassword =  findViewById(R.id.ll_inputPassword_layout);
        Intent intent = getIntent();
        // A missing or empty extra leaves the field blank; otherwise the text is prefilled and the
        // cursor is moved to its end so the user can keep typing.
        String userName = intent.getStringExtra("username");
        if (!TextUtils.isEmpty(userName)) {
            userNameEdit.setText(userName);
            userNameEdit.setSelection(userName.length());
        }
    }

    private void setListeners() {
        // Initial state for a prefilled account. The code button starts enabled for a phone
        // number or an email, matching what its click handler accepts.
        if (!AppUtils.isPhoneNumber(userNameEdit.getText().toString().trim()) && !AppUtils.isEmail(userNameEdit.getText().toString().trim())) {
            getCodeButton.setEnabled(false);
        } else {
            getCodeButton.setEnabled(true);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPwdActivity.this.finish();
            }
        });

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks repeat the first two of the complete button: an empty account, then
                // one that is neither a phone number nor an email, each stops with its own toast
                // and sends no request.
                String userName = userNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_username_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtils.isPhoneNumber(userName.trim())&&!AppUtils.isEmail(userName.trim())) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_right_username, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled and relabelled before the request, so repeated taps
                // cannot send a second code while the first is pending; getting it back is left to
                // the countdown started in requestSmsCode.
                getCodeButton.setClickable(false);
                getCodeButton.setEnabled(false);
                getCodeButton.setText("正在获取验证码");
                requestSmsCode(userName);
            }
        });

        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is trimmed, so surrounding spaces are neither compared nor sent.
                String userName = userNameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure, each with its own
                // toast: empty account, account not a phone or email, empty code, empty password,
                // empty confirmation, mismatch, then length.
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_username_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AppUtils.isPhoneNumber(userName.trim()) && !AppUtils.isEmail(userName.trim())) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_right_username, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_code_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_pwd_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_cf_pwd_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.trim().equals(confirmPassword.trim())) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_pwd_cfpwd_not_agreement, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is checked only after the two entries match, and on trimmed text: "abc12"
                // gives 5 and is rejected, while "abc123" gives 6 and passes.
                if (password.length() < 6) {
                    Toast.makeText(FindPwdActivity.this, R.string.eip_pwd_tips, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 验证完成重置密码
                resetPassword(userName, password, confirmPassword, code);
            }
        });

        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the account text after the edit. The complete button is enabled only when
                // the other three fields also have text, and emptying the account disables it; the
                // code button follows the same phone-or-email rule used at startup.
                if (s.length() > 0) {
                    if (passwordEdit.getText().length() > 0 && confirmPasswordEdit.length() > 0 && codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                    if (!AppUtils.isPhoneNumber(userNameEdit.getText().toString().trim()) && !AppUtils.isEmail(userNameEdit.getText().toString().trim())) {
                        getCodeButton.setEnabled(false);
                    } else {
                        getCodeButton.setEnabled(true);
                    }
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        userNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-checks the code button whenever the account field gains focus; an empty field
                // leaves the button's state unchanged.
                if (hasFocus) {
                    if (userNameEdit.getText().length() > 0) {
                        if (!AppUtils.isPhoneNumber(userNameEdit.getText().toString().trim()) && !AppUtils.isEmail(userNameEdit.getText().toString().trim())) {
                            getCodeButton.setEnabled(false);
                        } else {
                            getCodeButton.setEnabled(true);
                        }
                    }
                }
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account watcher: enable only when all four fields have text,
                // and disable as soon as this field is emptied.
                if (s.length() > 0) {
                    if (userNameEdit.getText().length() > 0 && confirmPasswordEdit.length() > 0 && codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same all-four-fields rule, applied from the confirmation field.
                if (s.length() > 0) {
                    if (userNameEdit.getText().length() > 0 && passwordEdit.length() > 0 && codeEdit.length() > 0) {
                        completeButton.setEnabled(true);
                    }
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher enables the button from the code field alone, unlike the other
                // three. The complete click handler re-validates every field, so a tap with other
                // fields empty only shows a toast.
                if (s.length() > 0) {
                    completeButton.setEnabled(true);
                } else {
                    completeButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void requestSmsCode(String account) {
        //请求验证码
        SmsFm  smsRequest = new SmsFmBuilder()
                .Account(account)
                .FlagType(2)
                .build();
        // The returned timer is stored so onDestroy can cancel it; a later request overwrites the
        // reference to the earlier timer.
        timer = SmsApi.INSTANCE.sendSmsWithCountdown(smsRequest, getCodeButton);
    }

    private void resetPassword(String userName, String Password, String confirmPassword, String code) {
        // 提交密码重置申请
        ResetPasswordRequest request = new ResetPasswordRequest();
        // Uses the same FlagType value, 2, as the code request in requestSmsCode. The account goes
        // into MobilePhone whether it is a phone number or an email.
        request.FlagType = 2;
        request.ValidCode = code;
        request.MobilePhone = userName;
        request.Password = Password;
        request.CfmPassword = confirmPassword;
        // Only a successful response shows the toast and closes the screen; other outcomes are
        // handled by LoadingObserver, and the screen stays open.
        addDisposable(AccountApi2.getService().resetPassword(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {

                    @Override
                    public void onSuccess(ApiResponseBase result) {
                        toastUtils.show(R.string.eip_reset_password_success);
                        FindPwdActivity.this.finish();
                    }
                }));
    }
}
