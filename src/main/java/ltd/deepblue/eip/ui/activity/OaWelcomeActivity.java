/*
 * Acts as the launch screen: it first makes sure write access to external storage is held, then
 * either handles an incoming link whose host is "open" or routes to the guide, login or main
 * screen. onCreate starts the permission check, and once access is granted, either at once or
 * through the EasyPermissions callbacks and the @AfterPermissionGranted(1) hook, postDelay picks
 * the route. For a link, handleOpenUri lower-cases the query parameter names, sends a sign-in
 * request built from them, and on success either opens login for a re-login or stores the new
 * session and opens the screen chosen by the feature parameter. Request code 1 is shared by the
 * permission request and the return from system settings, so both lead back into the same check.
 */
package ltd.deepblue.eip.ui.activity;

import com.orhanobut.logger.Logger;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.http.request.account.OpenOAuthLoginRequest;
import ltd.deepblue.eip.http.response.OpenOAuthLoginResponse;
import ltd.deepblue.eip.api2.OpenAccountApi;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.push.ImManage;
import ltd.deepblue.eip.push.ImService;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class OaWelcomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * The only permission requested; the first check and every retry pass this same array.
     */
    private static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Called directly by requestStoragePermissions when access is already held, and run by
     * EasyPermissions when request code 1 is granted. A data URI with host "open" goes straight to
     * handleOpenUri and skips the guide check, the login check and the zoom transition.
     */
    @AfterPermissionGranted(1)
    private void postDelay() {
        Uri mOaUri = getIntent().getData();
        if(mOaUri!=null&&Objects.equals(mOaUri.getHost(),"open")){
            Logger.d("mOaUri",mOaUri.toString());
            handleOpenUri(mOaUri);
        }else{
            // The first-run flag is cleared and the guide version set to "1.6.0" only in
            // onArrival, so if the guide never arrives both stay unchanged and the guide is tried
            // again on the next launch.
            if (SystemConfig.getInstance().isFirstRun()) {
                Logger.d("WelcomeActivity", "getIsFirstRun");
                ARouter.getInstance().build("/App/Gudie").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard request) {
                        SystemConfig.getInstance().setFirstRun(false);
                        SystemConfig.getInstance().setGuideVersion("1.6.0");
                        finish();
                    }
                });
            }else {
                // A stored guide version other than "1.6.0" reopens the guide, so changing this
                // constant re-shows it to users who stored the old value. With a matching version,
                // an empty or null token leads to login and any other token to the main screen.
                if (SystemConfig.getInstance().getGuideVersion().equals("1.6.0")) {
                    String token = SessionCache.getInstance().getToken();
                    if (TextUtils.isEmpty(token)) {
                        App.getInstance().toLoginPage();
                    } else {
                        RouteNavigator.INSTANCE.navigate("/App/Main", this);
                    }
                } else {
                    ARouter.getInstance().build("/App/Gudie").navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard request) {
                            SystemConfig.getInstance().setFirstRun(false);
                            SystemConfig.getInstance().setGuideVersion("1.6.0");

                            finish();
                        }
                    });

                }
            }
            // Applies the zoom transition to whichever screen was just started in the non-link
            // branch.
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }


    /**
     * Shows a dialog with one confirm button that closes this activity; handleOpenUri uses it to
     * report a failed sign-in together with the link.
     */
    public void showMessageDialog(String title, String msg) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.hideLeftButton();
        builder.setRightButton("确定", new DialogBuilder.RightClickListener() {
            @Override
            public void onClick(View view) {
                OaWelcomeActivity.this.finish();

            }
        });

        ConfirmDialog dialog = builder.create(R.style.Base_Dialog2);
        dialog.show();
        // The key listener is set after show(). Back only dismisses the dialog, leaving the
        // activity open, and returning false leaves the key event unconsumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("====onActivityResult", requestCode, resultCode);
        // Request code 1 is used when the app details settings screen is opened from
        // onPermissionsDenied. On return the permission is checked again, so granting it there
        // continues into postDelay, and leaving it off goes through the request again.
        switch (requestCode) {
            case 1:
                requestStoragePermissions(storagePermissions);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("====", "当前进程 = " + android.os.Process.myPid());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The callback passed here ignores the response.
        UiActionConfigCache.INSTANCE.fetchConfigs(response -> null);

        requestStoragePermissions(storagePermissions);
    }

    @Override
    public void onBackPressed() {
        //Never call super.onBackPressed , disable exit when press back
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding is what lets EasyPermissions call onPermissionsGranted or onPermissionsDenied
        // and run the @AfterPermissionGranted(1) method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 存储权限申请
     */
    private void requestStoragePermissions(String[] perms) {
        // When access is held, routing runs at once; otherwise EasyPermissions asks with request
        // code 1, and a grant for that code reruns postDelay through the annotation.
        if (hasStoragePermissions(perms)) {
            // 已经获取存储权限
            postDelay();
            Logger.d("====", "有权限");
        } else {
            // 没有存储权限
            EasyPermissions.requestPermissions(this, "为了软件的良好运行，需获取存储等权限", 1, perms);
            Logger.d("====", "没权限");
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.d("=====Granted", perms.toArray());
        // 请求码1由@AfterPermissionGranted(1)处理
        if (requestCode != 1) {
            // Request code 1 is the only one this class uses; any other code that arrived here
            // would run the storage check again.
            requestStoragePermissions(storagePermissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.d("=====Denied", perms.toArray());
        // A permanent denial can be undone only in system settings, so the dialog offers cancel,
        // which finishes, or the settings page for this package opened with request code 1 and
        // handled in onActivityResult. An ordinary denial just finishes the activity.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            QMUIDialogBuilder qmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("提示").setMessage((CharSequence) "为了软件的良好运行，需获取存储等权限")
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            finish();
                        }
                    }).addAction("设置", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            startActivityForResult(
                                    new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                            .setData(Uri.fromParts("package", getPackageName(), null)),
                                    1
                            );

                        }
                    });
            qmuiDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Builds the sign-in request from the link's query parameters and acts on the result.
     * Parameters are read by lower-case name, so the URL string is rewritten first.
     */
    private void handleOpenUri(Uri mOaUri) {
        String urlStr = mOaUri.toString();
        Logger.d("====", "originalUri = " + urlStr);
        // 参数名统一转为小写，便于按小写名读取
        for (String param : mOaUri.getQueryParameterNames()) {
            // Each name is replaced where it follows ? or & and is followed by =, &, # or the end,
            // so "?VendorId=7&Random=x" becomes "?vendorid=7&random=x". Pattern.quote and
            // quoteReplacement keep special characters in names literal, and replaceFirst changes
            // only the first match of each name.
            urlStr = urlStr.replaceFirst("([?&])" + Pattern.quote(param) + "(?=[=&#]|$)",
                    "$1" + Matcher.quoteReplacement(param.toLowerCase()));
        }
        Uri finalUri = Uri.parse(urlStr);
        Logger.d("====", "Uri = " + finalUri.toString());
        OpenOAuthLoginRequest request = new OpenOAuthLoginRequest();
        // Phone number of the session held before this link; on arrival at the target screen it is
        // compared with the signed-in account to decide whether to show the auto-login toast.
        String currentMobilePhone = SessionCache.getInstance().getUserInfo().MobilePhone;
        // Each value is looked up by its lower-case name and then URL-decoded; getQueryParameter
        // gives null for a name that is absent.
        String mFeature = UrlUtils.urlDecode(finalUri.getQueryParameter("feature".toLowerCase()));
        UrlUtils.urlDecode(finalUri.getQueryParameter("callbackUrl".toLowerCase()));
        String mTitle = UrlUtils.urlDecode(finalUri.getQueryParameter("title".toLowerCase()));
        String mMobilePhone = UrlUtils.urlDecode(finalUri.getQueryParameter("mobilePhone".toLowerCase()));
        String mVendorId = UrlUtils.urlDecode(finalUri.getQueryParameter("vendorId".toLowerCase()));
        String mTimestamp = UrlUtils.urlDecode(finalUri.getQueryParameter("timestamp".toLowerCase()));
        String mRandom = UrlUtils.urlDecode(finalUri.getQueryParameter("random".toLowerCase()));
        String mSignature = UrlUtils.urlDecode(finalUri.getQueryParameter("signature".toLowerCase()));
        String mEnterpriseId = UrlUtils.urlDecode(finalUri.getQueryParameter("enterpriseId".toLowerCase()));
        String mUserId = UrlUtils.urlDecode(finalUri.getQueryParameter("userId".toLowerCase()));
        // Only these seven values go into the request; feature and title are used after success to
        // choose and fill the target screen.
        request.VendorId = mVendorId;
        request.Timestamp = mTimestamp;
        request.Random = mRandom;
        request.Signature = mSignature;
        request.EnterpriseId = mEnterpriseId;
        request.UserId = mUserId;
        request.MobilePhone = mMobilePhone;
        OpenAccountApi.getOpenAccountService().openOAuthLogin(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<OpenOAuthLoginResponse>(this) {

                    @Override
                    public void onSuccess(OpenOAuthLoginResponse response) {
                        // When the server asks for a re-login, every screen is closed and the
                        // login screen opens in a new task, carrying the phone number from the
                        // link, the re-login code and the normalised link.
                        if (response.NeedReLogin) {
                            App.getInstance().closeAllScreens();
                            //startLogin
                            Postcard loginRequest = ARouter.getInstance().build("/App/Login");
                            loginRequest.withString("userName", mMobilePhone);
                            loginRequest.withString("mReLoginCode", response.ReLoginCode);
                            loginRequest.withString("mOpenOAuthLoginUrl", finalUri.toString());
                            loginRequest.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            loginRequest.navigation(OaWelcomeActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard request) {
                                }

                            });
                        } else {
                            // Otherwise the current session is cleared first. Only result code
                            // 1000 stores the returned token in both token arguments, saves the
                            // user ID, rebuilds the session, connects the push service if it is
                            // not logged on and sets the push alias; the feature routing below
                            // runs whatever the code.
                            App.getInstance().logout();

                            if (response.getResCode() == 1000) {
                                String userId = response.getUser().UserId;

                                SessionCache.getInstance().setToken(response.getToken(), response.getToken());
                                SessionCache.getInstance().setUserKey(userId);
                                App.getInstance().initUserSession();

                                // 登录推送服务
                                if (ImService.getInstance() != null && !ImManage.Instance().isLogon()) {
                                    ImManage.Instance().connectServer();
                                }
                                if (response.getUser() != null && response.getUser().getUserId() != null) {
                                    PushAgent.getInstance(App.getAppContext()).setAlias(response.getUser().getUserId(), AppConfig.userIdKey, (isSuccess, message) -> {
                                    });
                                }
                            }

                            // The feature parameter picks the target: collectInvoice opens the
                            // more-functions screen with the link, selectInvoice and invoiceList
                            // open invoice management with the link, and invoiceTitleList opens
                            // the title list with the title. Any other value opens nothing and
                            // leaves this screen showing.
                            switch (mFeature) {
                                case "collectInvoice": {

                                    Postcard resultRequest = ARouter.getInstance().build("/App/FuntionsMore");
                                    resultRequest.withString(FuntionsMoreActivity.oaUriKey, finalUri.toString());
                                    // On arrival each branch shows a toast with the signed-in
                                    // phone number when it differs from the previous session's,
                                    // then closes all screens.
                                    resultRequest.navigation(OaWelcomeActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard request) {
                                            if (!Objects.equals(response.User.MobilePhone, currentMobilePhone)) {
                                                ToastUtils.getInstance().show(String.format("已自动登录票税宝账号：%s", response.User.MobilePhone));
                                            }
                                            App.getInstance().closeAllScreens();
                                        }
                                    });
                                    break;
                                }
                                case "selectInvoice":
                                case "invoiceList": {
                                    Postcard resultRequest = ARouter.getInstance().build("/App/Invoice/InvoiceManageActivity");
                                    resultRequest.withString("mOpenOAuthLoginUrl", finalUri.toString());
                                    resultRequest.navigation(OaWelcomeActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard request) {
                                            if (!Objects.equals(response.User.MobilePhone, currentMobilePhone)) {
                                                ToastUtils.getInstance().show(String.format("已自动登录票税宝账号：%s", response.User.MobilePhone));
                                            }
                                            App.getInstance().closeAllScreens();
                                        }
                                    });
                                    break;
                                }
                                case "invoiceTitleList": {
                                    Postcard resultRequest = ARouter.getInstance().build("/App/InvoiceTitle/ListActivity");
                                    resultRequest.withString("mTitle", mTitle);
                                    resultRequest.navigation(OaWelcomeActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard request) {
                                            if (!Objects.equals(response.User.MobilePhone, currentMobilePhone)) {
                                                ToastUtils.getInstance().show(String.format("已自动登录票税宝账号：%s", response.User.MobilePhone));
                                            }
                                            App.getInstance().closeAllScreens();
                                        }
                                    });
                                    break;
                                }

                            }

                        }
                    }

                    // Overriding showToast adds, after the usual toast, a dialog with the message
                    // and the normalised link; confirming it closes this activity.
                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        showMessageDialog("调用失败,请检查参数", String.format("错误信息：%s\n\r调用uri：\n\r%s", msg, finalUri.toString()));
                    }
                });
    }


    /**
     * 判断权限集合
     * permissions 权限数组
     * return true-表示已经开启权限 false-表示没有该权限
     */
    private boolean hasStoragePermissions(String[] perms) {

        return EasyPermissions.hasPermissions(this, perms);
    }

}
