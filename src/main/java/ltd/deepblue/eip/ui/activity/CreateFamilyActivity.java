/*
 * Lets the user create a family under a chosen nickname. initViews runs the ARouter injection for
 * mOperationType. initData pre-fills the input from the session user's nickname and sets up the
 * create button, which sends a CreateFamilyRequest through FamilyApi. The response goes through
 * the login result transformer and is handled by CreateFamilyCallback with this activity.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import ltd.deepblue.eip.databinding.CreateFamilyBinding;
import ltd.deepblue.eip.api2.FamilyApi;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.requestmodel.CreateFamilyRequest;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

/**
 * 创建家庭界面
 *
 */
@Route(path = "/App/Family/CreateFamilyActivity")
public class CreateFamilyActivity extends DataBindingActivity<CreateFamilyBinding> {

    /**
     * Used when the launching intent carries no "mOperationType" extra; the injector overwrites it
     * otherwise.
     */
    public int mOperationType = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        String nickname = SessionCache.getInstance().getUserInfo().NickName;
        if (!TextUtils.isEmpty(nickname)) {
            // Caps the pre-filled name at 10 characters, so a 12-character "abcdefghijkl" becomes
            // "abcdefghij". The cursor is then placed at its end.
            nickname = nickname.length() > 10 ? nickname.substring(0, 10) : nickname;
            binding.nickNameInput.setText(nickname);
            binding.nickNameInput.setSelection(nickname.length());
        }

        binding.createButton.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "click", "创建家庭");
            // Only a completely empty input is rejected; whitespace and names longer than 10
            // characters typed by hand are sent as they are.
            if (TextUtils.isEmpty(binding.nickNameInput.getText())) {
                toastUtils.show("名称不能为空");
                return;
            }
            CreateFamilyRequest createFamilyRequest = new CreateFamilyRequest();
            createFamilyRequest.setNickName(binding.nickNameInput.getText().toString());
            FamilyApi.getService().createFamily(createFamilyRequest)
                    .compose(LoginTransformers.loginResultTransformer())
                    .subscribe(new CreateFamilyCallback(this));
        });
    }

    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.topBarView.setTitle("创建家庭");
    }
}
