/*
 * Shows a form that either changes the password, which requires the old one, or sets a password
 * without it, depending on hasOldPassword. initData wires the form up by calling findViews and
 * then setListeners. Tapping the button records an analytics event and checks the fields in order:
 * old password when required, new, confirm, match, then length. The first failure shows a toast
 * and stops. A change success toasts and goes to the login page. A set success just finishes the
 * screen.
 */
package ltd.deepblue.eip.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.databinding.BasePresenter;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.request.ChangePasswordRequest;
import ltd.deepblue.eip.http.request.SetPasswordRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.wallet.R;

public class ChangePasswordActivity extends DataBindingActivity<BasePresenter> {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button changeButton;
    /**
     * Controls three things together: whether the old-password row is visible, whether it must be
     * filled in, and which request is sent.
     */
    private boolean hasOldPassword = true;
    private View oldPwdLayout;
    private View oldPwdLine;

    private void changePassword(String oldPwd, final String newPwd) {
        ChangePasswordRequest request = new ChangePasswordRequest.Builder()
                .NewPassword(newPwd)
                .OldPassword(oldPwd)
                .build();
        // The subscription is registered through addDisposable, and the request shows a
        // LoadingObserver for this activity while it runs.
        addDisposable(AccountApi2.getService().changePassword(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(getActivity()) {
                    @Override
                    public void onSuccess(ApiResponseBase data) {
                        toastUtils.show(R.string.eip_success);
                        // After a successful change every screen but the login screen is closed.
                        App.getInstance().toLoginPage();
                    }
                }));
    }

    /**
     * Uses loginResultTransformer rather than the io-to-main transformer used by changePassword.
     * On success it finishes without a toast.
     */
    private void setPassword(String newPwd) {
        SetPasswordRequest request = new SetPasswordRequest.Builder()
                .NewPassword(newPwd)
                .build();
        addDisposable(AccountApi2.getService().setPassword(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                    @Override
                    public void onSuccess(ApiResponseBase data) {
                        finish();
                    }
                }));
    }

    /**
     * Must run before setListeners, which dereferences every field assigned here.
     */
    private void findViews() {
        oldPwdEdit = findViewById(R.id.ed_original_pwd);
        newPwdEdit = findViewById(R.id.ed_new_pwd);
        confirmPwdEdit = findViewById(R.id.ed_confirm_new_password);
        changeButton = findViewById(R.id.btn_change);
        oldPwdLayout = findViewById(R.id.rl_old_password);
        oldPwdLine = findViewById(R.id.view_line_old_pwd);
    }

    /**
     * Also applies the old-password visibility. It reads hasOldPassword once, at setup, and again
     * on each tap.
     */
    private void setListeners() {
        if (hasOldPassword) {
            oldPwdLayout.setVisibility(View.VISIBLE);
            oldPwdLine.setVisibility(View.VISIBLE);
        } else {
            oldPwdLayout.setVisibility(View.GONE);
            oldPwdLine.setVisibility(View.GONE);
        }
        changeButton.setOnClickListener(v -> {
            // Logged on every tap before validation, so rejected attempts are counted too.
            MobclickAgent.onEvent(getActivity(), "click", "修改密码-确认修改");
            String oldPwd = oldPwdEdit.getText().toString().trim();
            String newPwd = newPwdEdit.getText().toString().trim();
            String confirmNewPwd = confirmPwdEdit.getText().toString().trim();
            if (hasOldPassword) {
                if (TextUtils.isEmpty(oldPwd)) {
                    toastUtils.show(R.string.eip_old_pwd_null);
                    return;
                }
            }
            if (TextUtils.isEmpty(newPwd)) {
                toastUtils.show(R.string.eip_new_pwd_null);
                return;
            }
            if (TextUtils.isEmpty(confirmNewPwd)) {
                toastUtils.show(R.string.eip_cf_pwd_null);
                return;
            }
            if (!newPwd.trim().equals(confirmNewPwd.trim())) {
                toastUtils.show(R.string.eip_pwd_cfpwd_not_agreement);
                return;
            }
            // The length is measured after trimming, and 6 to 30 characters inclusive are
            // accepted. For example, "12345" (5) is rejected and a 6-character password passes. A
            // mismatch is reported before a bad length.
            if (newPwd.length() < 6 || newPwd.length() > 30) {
                toastUtils.show(R.string.eip_pwd_tips);
                return;
            }
            if (hasOldPassword) {
                // confirmNewPwd is equal to newPwd at this point, so either could be sent.
                changePassword(oldPwd, confirmNewPwd);
            } else {
                setPassword(confirmNewPwd);
            }
        });
    }

    @Override
    public void initData() {
        findViews();
        setListeners();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }
}
