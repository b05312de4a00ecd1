/*
 * Screen for adding a family member by hand. The router fills familyId from the intent. A submit
 * click checks that the name and phone fields are not empty, then sends both, trimmed, with the
 * family id in an invite request. The reply is handled on the main thread by InviteJoinCallback.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import android.text.TextUtils;

import ltd.deepblue.eip.databinding.ActivityInviteBySelfBinding;
import ltd.deepblue.eip.api2.FamilyApi;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.requestmodel.InviteJoinFamilyRequest;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

@Route(path = "/App/Family/InviteBySelfActivity")
public class InviteBySelfActivity extends DataBindingActivity<ActivityInviteBySelfBinding> {

    public String familyId;

    @Override
    protected void initViews() {
        super.initViews();
        // Fills familyId from the intent extra; the click handler reads it at click time, not at
        // setup time.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        binding.submitButton.setOnClickListener(v -> {
            // Emptiness is checked on the raw text, so a field holding only spaces passes here and
            // is sent as an empty string after trim.
            if (TextUtils.isEmpty(binding.nameEdit.getText())) {
                toastHelper.show("名称不能为空");
                return;
            }
            if (TextUtils.isEmpty(binding.phoneEdit.getText())) {
                toastHelper.show("号码不能为空");
                return;
            }
            InviteJoinFamilyRequest request = new InviteJoinFamilyRequest();
            request.FamilyId = familyId;
            request.NickName = binding.nameEdit.getText().toString().trim();
            request.MobilePhone = binding.phoneEdit.getText().toString().trim();
            FamilyApi.getService().inviteJoinFamily(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribe(new InviteJoinCallback(this));
        });
    }

    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.titleBar.setTitle("手动添加");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_by_self;
    }
}
