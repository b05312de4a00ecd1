/*
 * Lets the user bind or change the account's mobile number or email address with a verification
 * code. onCreate reads the "mode" and "is_add" extras first, because initViews uses them to pick
 * the title, icon, hint and input type, and the listeners use mode to choose phone or email
 * checks. The get-code button checks the account, then disables itself and asks SmsApi to send a
 * code. The submit button checks the account and code, then saves them. On success, the matching
 * field of the cached user info is updated and the screen closes.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ltd.deepblue.eip.api.SmsApi;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.SaveUserInfoRequest;
import ltd.deepblue.eip.http.request.SmsFm;
import ltd.deepblue.eip.http.request.builder.SmsFmBuilder;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

@Deprecated
public class ChangeMobileEmailActivity extends BasicAnimActivity {

    private ImageButton backButton;
    private EditText accountEdit;
    private EditText codeEdit;
    private Button getCodeButton;
    private Button submitButton;
    private TextView titleView;
    private ImageView tagImage;

    /**
     * 0 means mobile number. Any other value is treated as email by the listeners and by
     * submitChange, but initViews only configures the views for 0 and 1.
     */
    private int mode = 0;
    /**
     * 0 selects the "change" titles and any other value the "add binding" titles. Only initViews
     * reads it.
     */
    private int isAdd = 0;

    /**
     * Dereferences the view fields, so it must run after initViews, as onCreate does.
     */
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that stray spaces typed around an account don't fail the phone or
                // email check.
                String account = accountEdit.getText().toString().trim();
                int type;
                if (mode == 0) {
                    if (TextUtils.isEmpty(account) || !AppUtils.isPhoneNumber(account.trim())) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_right_mobile, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    type = 1;
                } else {
                    if (TextUtils.isEmpty(account)) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_right_email, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!AppUtils.isEmail(account)) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_email_tips, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    type = 2;
                }
                // Disabled before the request so repeated taps can't send several codes. The
                // button is then handed to sendSmsWithCountdown together with the request.
                getCodeButton.setClickable(false);
                getCodeButton.setEnabled(false);
                // The label reads "fetching verification code".
                getCodeButton.setText("正在获取验证码");
                requestCode(account, type);
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is checked again because it can be edited after a code has been
                // requested.
                String account = accountEdit.getText().toString().trim();
                if (mode == 0) {
                    if (TextUtils.isEmpty(account) || !AppUtils.isPhoneNumber(account.trim())) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_right_mobile, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(account)) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_right_email, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!AppUtils.isEmail(account)) {
                        Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_email_tips, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The code is only checked for being non-empty; its format is left to the server.
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(ChangeMobileEmailActivity.this, R.string.eip_code_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                submitChange(account, code);
            }
        });
    }

    /**
     * Needs mode and isAdd already read from the intent, which is why onCreate reads the extras
     * before calling it.
     */
    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.tv_title);
        accountEdit = findViewById(R.id.ed_account);
        codeEdit = findViewById(R.id.ed_code);
        getCodeButton = findViewById(R.id.btn_get_code);
        submitButton = findViewById(R.id.btn_submit);
        tagImage = findViewById(R.id.iv_tag);
        if (mode == 0) {
            if (isAdd == 0)
                titleView.setText(getResources().getString(R.string.eip_change_mobile));
            else
                titleView.setText(R.string.eip_add_mobile_binding);
            tagImage.setImageResource(R.drawable.ic_mobile_tag);
            accountEdit.setHint(getResources().getString(R.string.eip_new_mobile_text));
            accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (mode == 1) {
            if (isAdd == 0)
                titleView.setText(getResources().getString(R.string.eip_change_email));
            else
                titleView.setText(R.string.eip_add_email_binding);
            tagImage.setImageResource(R.drawable.ic_email_tag);
            accountEdit.setHint(getResources().getString(R.string.eip_new_email));
            accountEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_email);
        // 0 为更改手机号 1为更改邮箱
        mode = getIntent().getIntExtra("mode", 0);
        // Defaults to 0, so an intent without this extra shows the "change" title.
        isAdd = getIntent().getIntExtra("is_add", 0);
        initViews();
        setListeners();

        // 设置获取验证码倒计时
        CodeCountDownTimer counter = new CodeCountDownTimer(60000, 1000);
    }

    /**
     * Builds the request from the account with flag type 3, then passes getCodeButton along with
     * it to sendSmsWithCountdown.
     */
    private void requestCode(String account, int type) {
        SmsFm fm = new SmsFmBuilder()
                .Account(account)
                .FlagType(3)
                .build();
        SmsApi.INSTANCE.sendSmsWithCountdown(fm, getCodeButton);
    }

    /**
     * Sends the account and code as a save-user-info request with operation type 3. Only onSuccess
     * is overridden, so failures are handled by whatever BaseObserver provides. account is final
     * so the observer can capture it.
     */
    private void submitChange(final String account, String code) {
        SaveUserInfoRequest request = new SaveUserInfoRequest.Builder()
                .OperationType(3)
                .Account(account)
                .ValidCode(code)
                .build();
        AccountApi2.getService().saveMembers(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<ApiResponseBase>() {
                    @Override
                    public void onSuccess(ApiResponseBase data) {
                        toastUtils.show(R.string.eip_success);
                        // Follows the same mode rule as the listeners: 0 stores a phone number,
                        // anything else an email.
                        if (mode == 0) {
                            SessionCache.getInstance().getUserInfo().setMobilePhone(account);
                        } else {
                            SessionCache.getInstance().getUserInfo().setEmail(account);
                        }
                        finish();
                    }
                });
    }

    /**
     * While ticking it keeps getCodeButton disabled and shows the seconds left. onFinish
     * re-enables it with a retry label.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        private CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新验证");
            getCodeButton.setClickable(true);
            getCodeButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setClickable(false);
            getCodeButton.setEnabled(false);
            // Integer division truncates, e.g. 45300 ms left shows 45.
            getCodeButton.setText("已获取验证码 " + millisUntilFinished / 1000 + "秒后失效");
        }
    }
}
