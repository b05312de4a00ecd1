/*
 * Wraps the auth SDK's PhoneNumberAuthHelper for one screen. init obtains the helper with a result
 * listener, one of the config methods builds an AuthUIConfig and applies it, and requestLoginToken
 * opens the auth flow. Results reach the TokenResultListener passed to init rather than any return
 * value. The three page configs share layout and privacy settings but differ in navigation bar,
 * button, vertical offsets and the text shown before the agreement links.
 */
package ltd.deepblue.eip.util;

import android.content.Context;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.wallet.R;

public class PhoneAuthManager {
    /**
     * Null until init runs. Every method except destroy dereferences it without a check, so init
     * must come first.
     */
    private PhoneNumberAuthHelper authHelper;
    /**
     * Kept from init only to resolve colors when a page config is built.
     */
    private Context context;

    public void init(Context context,TokenResultListener listener){
        this.context = context;
        authHelper = PhoneNumberAuthHelper.getInstance(context,listener);
        authHelper.setDebugMode(false);
        authHelper.checkAuthEnvEnable();
    }

    public void hideLoginLoading(){
        authHelper.hideLoginLoading();
    }

    public void quitAuthActivity() {
        authHelper.hideLoginLoading();
        authHelper.quitAuthActivity();
    }

    public void destroy() {
        // The null check lets destroy run even if init was never called.
        if(authHelper!=null){
            authHelper.onDestroy();
        }
    }

    /**
     * 绑定手机号页面
     */
    public void configBindPhonePage(){
        // Navigation and status bars use the primary color, with a visible back arrow and a title.
        // Offsets 140, 180 and 220 place the number, slogan and button. The agreement links are
        // read from SystemConfig when this runs, so a later URL change needs the config rebuilt. A
        // privacy state of true with the checkbox hidden shows the agreement as already accepted.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setSwitchAccHidden(true)//切换账号按钮隐藏
                .setLogoHidden(true)//logo图标隐藏
                .setNavReturnHidden(false) //返回按钮显示
                .setNavColor(context.getResources().getColor(R.color.EipcolorPrimary))//标题栏颜色
                .setNavText("绑定手机号")//标题
                .setNumberColor(context.getResources().getColor(R.color.black)) //号码颜色
                .setNumberSize(30) //号码字号
                .setNumFieldOffsetY(140) //号码栏位置
                .setSloganOffsetY(180)
                .setSloganTextColor(context.getResources().getColor(R.color.eip_edit_gray))
                .setSloganTextSize(12)
                .setLogBtnText("确认注册")//登录按钮文字
                .setLogBtnTextColor(context.getResources().getColor(R.color.eip_trans))//登录按钮文字颜色
                .setLogBtnBackgroundPath("@drawable/eip_confirm_bg")//登录按钮图片
                .setLogoHeight(44)
                .setLogBtnMarginLeftAndRight(30) //左右边距
                .setLogBtnTextSize(18) //登录按钮字号
                .setLogBtnOffsetY(220)
                .setStatusBarColor(context.getResources().getColor(R.color.EipcolorPrimary))//状态栏颜色
                .setAppPrivacyColor(context.getResources().getColor(R.color.eip_edit_gray),context.getResources().getColor(R.color.black))
                .setAppPrivacyOne("\"用户协议\"", SystemConfig.getInstance().getUserUseAgreementUrl())
                .setAppPrivacyTwo("\"隐私政策\"", SystemConfig.getInstance().getPrivacyPolicyUrl())
                .setPrivacyMargin(80)
                .setPrivacyOffsetY_B(23)
                .setPrivacyBefore("绑定即同意")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .create();

        setUIConfig(config);
    }

    /**
     * 注册页面
     */
    public void configRegisterPage(){
        // Same as the bind page except for white bars with light colors, an empty title and a
        // custom back image. Every offset is 10 further down: 150, 190 and 230. The privacy prefix
        // and button text match the bind page, not the login page.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setSwitchAccHidden(true)//切换账号按钮隐藏
                .setLogoHidden(true)//logo图标隐藏
                .setNavReturnHidden(false) //返回按钮显示
                .setNavColor(context.getResources().getColor(R.color.Eipwhite))//标题栏颜色
                .setNavText("")//标题
                .setNavReturnImgPath("@drawable/btn_back_bg")//title back btn
                .setNumberColor(context.getResources().getColor(R.color.black)) //号码颜色
                .setNumberSize(30) //号码字号
                .setNumFieldOffsetY(150) //号码栏位置
                .setSloganOffsetY(190)
                .setSloganTextColor(context.getResources().getColor(R.color.eip_edit_gray))
                .setSloganTextSize(12)
                .setLogBtnText("确认注册")//登录按钮文字
                .setLogBtnTextColor(context.getResources().getColor(R.color.eip_trans))//登录按钮文字颜色
                .setLogBtnBackgroundPath("@drawable/eip_confirm_bg")//登录按钮图片
                .setLogoHeight(44)
                .setLogBtnMarginLeftAndRight(30) //左右边距
                .setLogBtnTextSize(18) //登录按钮字号
                .setLogBtnOffsetY(230)
                .setStatusBarColor(context.getResources().getColor(R.color.Eipwhite))//状态栏颜色
                .setLightColor(true)
                .setAppPrivacyColor(context.getResources().getColor(R.color.eip_edit_gray),context.getResources().getColor(R.color.black))
                .setAppPrivacyOne("\"用户协议\"", SystemConfig.getInstance().getUserUseAgreementUrl())
                .setAppPrivacyTwo("\"隐私政策\"", SystemConfig.getInstance().getPrivacyPolicyUrl())
                .setPrivacyMargin(80)
                .setPrivacyOffsetY_B(23)
                .setPrivacyBefore("绑定即同意")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .create();

        setUIConfig(config);
    }

    /**
     * 登录页面
     */
    public void configLoginPage(){
        // Login variant: white bars, no back button, login button text and a different button
        // background. Offsets are the same as on the bind page (140, 180, 220), and it has its own
        // privacy prefix.
        AuthUIConfig config = new AuthUIConfig.Builder()
                .setSwitchAccHidden(true)//切换账号按钮隐藏
                .setLogoHidden(true)//logo图标隐藏
                .setNavReturnHidden(true) //返回按钮隐藏
                .setNavColor(context.getResources().getColor(R.color.Eipwhite))//标题栏颜色
                .setNavText("")//标题
                .setNumberColor(context.getResources().getColor(R.color.black)) //号码颜色
                .setNumberSize(30) //号码字号
                .setNumFieldOffsetY(140) //号码栏位置
                .setSloganOffsetY(180)
                .setSloganTextColor(context.getResources().getColor(R.color.eip_edit_gray))
                .setSloganTextSize(12)
                .setLogBtnText("登录")//登录按钮文字
                .setLogBtnTextColor(context.getResources().getColor(R.color.eip_trans))//登录按钮文字颜色
                .setLogBtnBackgroundPath("@drawable/eip_sq_bg")//登录按钮图片
                .setLogoHeight(44)
                .setLogBtnMarginLeftAndRight(30) //左右边距
                .setLogBtnTextSize(18) //登录按钮字号
                .setLogBtnOffsetY(220)
                .setStatusBarColor(context.getResources().getColor(R.color.Eipwhite))//状态栏颜色
                .setLightColor(true)
                .setAppPrivacyColor(context.getResources().getColor(R.color.eip_edit_gray),context.getResources().getColor(R.color.black))
                .setAppPrivacyOne("\"用户协议\"", SystemConfig.getInstance().getUserUseAgreementUrl())
                .setAppPrivacyTwo("\"隐私政策\"", SystemConfig.getInstance().getPrivacyPolicyUrl())
                .setPrivacyMargin(80)
                .setPrivacyOffsetY_B(23)
                .setPrivacyBefore("登录即同意")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .create();

        setUIConfig(config);

    }


    /**
     * 设置授权页配置
     */
    private void setUIConfig(AuthUIConfig config){
        // Each call passes a new configuration to the helper, so the last page method called
        // decides the look.
        authHelper.setAuthUIConfig(config);
    }

    public void addRegisterViewConfig(String contentView, AuthRegisterViewConfig config){
        // Registers an extra custom view on the auth page under the contentView key, passed
        // straight to the SDK.
        authHelper.addAuthRegistViewConfig(contentView,config);
    }

    public void requestLoginToken(){
        // Starts the auth flow with 3000 passed as the SDK's timeout. The token or the failure
        // arrives at the listener given to init.
        authHelper.getLoginToken(3000);
    }
}
