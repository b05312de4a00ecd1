/*
 * Screen for inviting family members through WeChat. It requests the family's invite info, then
 * shows the QR code image and a reformatted expiry text, and keeps the response in inviteInfo. The
 * share button builds a web-link share from that stored response (URL, title, QR thumbnail,
 * description) and sends it to WeChat, with InviteWeChatShareListener as callback. Since
 * inviteInfo is set only in onSuccess, the button refuses to share until the request has
 * succeeded.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import ltd.deepblue.eip.databinding.ActivityInviteByWeChatBinding;
import ltd.deepblue.eip.api2.FamilyApi;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.requestmodel.GetInviteFamilyInfoRequest;
import ltd.deepblue.eip.http.requestmodel.GetInviteFamilyInfoResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

@Route(path = "/App/Family/InviteByWeChatActivity")
public class InviteByWeChatActivity extends DataBindingActivity<ActivityInviteByWeChatBinding> {

    public String familyId;

    private GetInviteFamilyInfoResponse inviteInfo;

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        GetInviteFamilyInfoRequest request = new GetInviteFamilyInfoRequest();
        request.FamilyId = familyId;
        addDisposable(FamilyApi.getService().getInviteFamilyInfo(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<GetInviteFamilyInfoResponse>() {
                    @Override
                    public void onSuccess(GetInviteFamilyInfoResponse model) {
                        ImageLoader.loadUrl(binding.qrCodeImage,model.InviteQRcode);
                        // Removing slashes and slicing by position assumes a fixed layout:
                        // characters 4-5 become the month, 6-8 the day and the rest the time. With
                        // a slash-separated date followed by a space and a time, the day slice
                        // also takes that space.
                        String dateTime = model.InviteExpireTime.replace("/","");
                        String month = dateTime.substring(4,6);
                        String day = dateTime.substring(6,9);
                        String time = dateTime.substring(9);
                        // The zero is stripped only when it leads, e.g. "05" becomes "5" while
                        // "10" is left alone.
                        if(month.startsWith("0")){
                            month = month.replace("0","");
                        }
                        if(day.startsWith("0")){
                            day = day.replace("0","");
                        }
                        // %S upper-cases its arguments, which leaves these digit strings
                        // unchanged.
                        binding.expireText.setText(
                                String.format("二维码%S月%S日%S前有效",month,day,time));
                        inviteInfo = model;
                    }
                }));

        binding.shareButton.setOnClickListener(v->{
            // A click before the request returns, or after it failed, lands here.
            if(inviteInfo==null){
                toastHelper.show("数据异常,请退出页面后重新尝试");
                return;
            }
            UMWeb web = new UMWeb(inviteInfo.InviteUrl);
            web.setTitle(inviteInfo.InviteTitle);//标题
            web.setThumb(new UMImage(this, inviteInfo.InviteQRcode));  //缩略图
            web.setDescription(inviteInfo.InviteDescription);//描述
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(new InviteWeChatShareListener(this))
                    .share();
        });
    }

    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.titleBar.setTitle("邀请微信成员");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_by_we_chat;
    }
}
