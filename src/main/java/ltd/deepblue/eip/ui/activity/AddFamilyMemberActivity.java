/*
 * A screen that offers two ways to add a family member: inviting through WeChat or adding one
 * directly. It receives the family id through route injection and forwards that same id, under the
 * same "FamilyId" key, to whichever invite screen the user picks.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import ltd.deepblue.eip.databinding.ConstraintTopBarBinding;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.wallet.R;

@Route(path = "/App/Family/AddFamilyMemberActivity")
public class AddFamilyMemberActivity extends DataBindingActivity<ConstraintTopBarBinding> {


    /**
     * Filled by ARouter injection from the "FamilyId" extra. It must stay public so the generated
     * injector can assign it.
     */
    public String familyId;


    @Override
    protected void initViews() {
        super.initViews();
        // Fills familyId from the launching intent. The click handlers in initData pass that value
        // on, so it is null if the extra was never sent.
        ARouter.getInstance().inject(this);

    }


    @Override
    public void initData() {
        binding.topBar.setTitle("添加成员");

        // Both lambdas read familyId when the click happens, not when the listener is set, so they
        // use whatever value injection left in the field.
        binding.layoutWeChat.setOnClickListener(v -> {
            Postcard rq = ARouter.getInstance().build("/App/Family/InviteByWeChatActivity");
            rq.withString("FamilyId", familyId);
            rq.navigation();
        });

        binding.layoutAdd.setOnClickListener(v -> {
            Postcard rq = ARouter.getInstance().build("/App/Family/InviteBySelfActivity");
            rq.withString("FamilyId", familyId);
            rq.navigation();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family_member;
    }
}
