/*
 * Change-password screen opened through an ARouter route. initViews injects two flags from the
 * intent, and initData then wires the views and listeners. The submit button checks the two
 * entered passwords and sends a request through AccountApi2. After a successful request, or on the
 * top-bar back button, the screen opens the enterprise web page when the joining flag is set, and
 * then closes. setupViews reads showGuide, so the injection must already have run by then.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBar;

import ltd.deepblue.eip.databinding.SetPasswordBaseBinding;
import ltd.deepblue.eip.http.request.SetPasswordRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.wallet.R;

/**
 * 修改密码
 */
@Route(path = "/App/User/PassWord")
public class SetPassWordActivity extends DataBindingActivity<SetPasswordBaseBinding> {


    private EditText passwordEditText;

    private View clearPasswordView;

    private EditText confirmEditText;

    private View clearConfirmView;

    private Button submitButton;

    /**
     * Package-visible so the ARouter injector can set it; it decides whether leaving opens the
     * enterprise page.
     */
    boolean isJoiningEnterprise = false;

    private View guideView;

    /**
     * Injected flag that decides whether guideView is shown.
     */
    boolean showGuide = false;

    @Override
    protected void initViews() {
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        setupViews();
        setListeners();
    }

    private void submitNewPassword(String newPassword) {
        SetPasswordRequest request = new SetPasswordRequest.Builder()
                .NewPassword(newPassword)
                .build();

        // The subscription is registered through addDisposable, and finish is called only from
        // onSuccess here.
        addDisposable(
                AccountApi2.getService()
                        .setPassword(request)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
                            @Override
                            public void onSuccess(ApiResponseBase o) {
                                if (isJoiningEnterprise) {
                                    Intent intent = new Intent(SetPassWordActivity.this, WebViewActivity.class);
                                    intent.putExtra("url", UrlUtils.fillTemplate(ContentQuery.getMyEnterpriseUrl()));
                                    startActivity(intent);
                                }
                                SetPassWordActivity.this.finish();
                            }
                        }));
    }



    /**
     * 初始化ui
     */
    private void setupViews() {
        passwordEditText = binding.confirmPasswordEdit;
        confirmEditText = binding.passwordEdit;
        submitButton = binding.okButton;
        guideView = binding.group;
        initTopBar(getTitle().toString());
        topBar.setBackgroundDividerEnabled(false);
        clearPasswordView = binding.confirmPasswordLine;
        clearConfirmView = binding.confirmPasswordView;
        // guideView is set on every call, so the flag alone decides whether it is visible.
        if (showGuide) {
            guideView.setVisibility(View.VISIBLE);
        }else {
            guideView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置事件监听
     */
    private void setListeners() {
        // Both clear views go through LoginRequiredClickListener, so the work sits in
        // onLoggedInClick, which passes the matching field to KeyboardUtils.
        clearPasswordView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View view) {
                KeyboardUtils.setupEditTextInput(passwordEditText);
            }
        });

        clearConfirmView.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                KeyboardUtils.setupEditTextInput(confirmEditText);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = passwordEditText.getText().toString().trim();
                String confirmPassword = confirmEditText.getText().toString().trim();

                // Checks run in this order, and only the first failure is reported: new password
                // empty, confirmation empty, trimmed values differ, trimmed length outside 6 to
                // 30. For example "abc12" gets the length tip, while " abcdef " trims to 6 and is
                // sent.
                if (TextUtils.isEmpty(newPassword)) {
                    toastHelper.show("密码不能为空！");
                    return;
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    toastHelper.show(R.string.eip_cf_pwd_null);
                } else if (!newPassword.trim().equals(confirmPassword.trim())) {
                    toastHelper.show("密码不一致!");
                } else if (newPassword.length() < 6 || newPassword.length() > 30) {
                    toastHelper.show(R.string.eip_pwd_tips);
                } else {
                    // 修改密码
                    submitNewPassword(confirmPassword);
                }
            }
        });
    }

    @Override
    protected void initTopBar(String title) {
        // Without a view with id topbar, no back button or title is set.
        topBar = (QMUITopBar) findViewById(R.id.topbar);
        if (topBar == null) {
            return;
        }
        // The back button repeats the success path: it opens the enterprise page when the joining
        // flag is set, then finishes.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* Open the enterprise page when the user is joining an enterprise */
                if (isJoiningEnterprise) {
                    Intent intent = new Intent(SetPassWordActivity.this, WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.fillTemplate(ContentQuery.getMyEnterpriseUrl()));
                    startActivity(intent);
                }
                finish();
            }
        });
        topBar.setTitle(title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }
}
