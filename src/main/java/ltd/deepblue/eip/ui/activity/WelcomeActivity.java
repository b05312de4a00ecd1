/*
 * Launch screen that makes the status bar transparent, starts a UI config fetch, and makes sure
 * the phone-state and storage permissions are held before going on. Once they are held, postDelay
 * either only logs an incoming URI whose host is "open", or records a device track and opens the
 * main route. EasyPermissions drives the flow with request code 1: onRequestPermissionsResult
 * forwards results, a full grant runs postDelay through its annotation, a partial grant asks
 * again, and a denial leads to the login page, a settings dialog or finishing. Returning from the
 * app settings screen, which is also started with code 1, restarts the permission check.
 */
package ltd.deepblue.eip.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ltd.deepblue.eip.App;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import ltd.deepblue.eip.api.UiActionConfigCache;
import ltd.deepblue.eip.util.DeviceTracker;
import ltd.deepblue.eip.feature.router.RouteNavigator;
import ltd.deepblue.wallet.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * The full set is requested, but onCreate tests only storage. A device that holds storage but
     * not phone state therefore goes straight to postDelay without being asked for phone state.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PhoneNumberAuthHelper authHelper;

    /**
     * The empty body makes the back key do nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    private boolean hasPermissions(String... perms) {
        return EasyPermissions.hasPermissions(this, perms);
    }

    private boolean hasStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * On Lollipop and newer only, the insets listener takes the default insets and sets the top
     * system inset to 0 while keeping left, right and bottom. Content is then laid out under the
     * status bar, which is colored transparent.
     */
    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {

                    WindowInsets defaultInsets = v.onApplyWindowInsets(insets);

                    return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.getSystemWindowInsetLeft(),
                            0,
                            defaultInsets.getSystemWindowInsetRight(),
                            defaultInsets.getSystemWindowInsetBottom());
                }
            });
            // Asks for insets to be dispatched again so that the listener just set takes effect.
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

    /**
     * Besides the annotation-driven call, requestPermissions calls this directly when the
     * permissions are already held, and onCreate calls it when storage is held.
     */
    @AfterPermissionGranted(1)
    private void postDelay() {
        Intent data = getIntent();
        Uri mOaUri = data.getData();
        // A URI with host "open" is only logged; neither the device track nor the main-route
        // navigation happens for it.
        if (mOaUri != null && Objects.equals(mOaUri.getHost(), "open")) {
            Logger.d("mOaUri", mOaUri.toString());
        } else {
            // App 启动（正常启动）
            DeviceTracker.uploadDeviceTrack(1);
            // Device track type 1 is sent before navigating, and the zoom transition is applied
            // right after the main route is started.
            RouteNavigator.INSTANCE.navigate("/App/Main", this);
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("====onActivityResult", requestCode, resultCode);
        // Code 1 here is the return from the app settings screen opened by the denial dialog. The
        // permissions are checked again, and either postDelay runs or a new request is made.
        if (requestCode == 1) {
            requestPermissions(PERMISSIONS);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the insets listener and status bar
        // color are set before any content is attached.
        makeStatusBarTransparent();
        Logger.d("====", "当前进程 = " + android.os.Process.myPid());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The fetch callback ignores the response and returns null, so nothing in this screen's
        // flow waits for or uses the configs.
        UiActionConfigCache.INSTANCE.fetchConfigs(new Function1<GetUIActionConfigsTreeResponse, Unit>() {
            @Override
            public Unit invoke(GetUIActionConfigsTreeResponse getUIActionConfigsTreeResponse) {
                return null;
            }
        });
        if (!hasStoragePermission()) {
            // 没有存储权限时，弹出授权提示
            requestPermissions(PERMISSIONS);
        } else {
            // 已经获得存储权限
            postDelay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != authHelper) {
            authHelper.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and, on a full grant, the method annotated with code 1.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void requestPermissions( String[] perms) {
        // Have permissions, do the thing!
        if (hasPermissions(perms)) {
            Logger.d("====", "有权限");
            postDelay();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    "为了软件的良好运行，需获取IMEI、IMSI、存储等权限",
                    1,
                    perms);
            Logger.d("====", "没权限");
        }
    }

    /**
     * May be called with only part of the set granted. When all are held, the
     * @AfterPermissionGranted(1) method proceeds, otherwise it asks again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Logger.d("=====Granted", perms.toArray());
        if (!hasPermissions(PERMISSIONS)) {
            requestPermissions(PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Logger.d("=====Denied", perms.toArray());
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Example: phone state is denied with never-ask-again while storage is granted. The
            // dialog is shown, and tapping cancel opens the login page; if storage were also
            // missing, the activity would finish instead.
            QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder =
                    new QMUIDialog.MessageDialogBuilder(this);
            builder.setTitle("提示");
            QMUIDialog.MessageDialogBuilder dialogBuilder = (QMUIDialog.MessageDialogBuilder) builder;
            dialogBuilder.setMessage("为了软件的良好运行，需获取IMEI、IMSI、存储等权限");
            dialogBuilder.addAction("取消", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    if (hasStoragePermission()) {
                        App.getInstance().toLoginPage();
                    } else {
                        finish();
                    }
                }
            });
            dialogBuilder.addAction("设置", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    dialog.dismiss();
                    // Opens this app's system details page with request code 1, so coming back
                    // goes through onActivityResult and rechecks the permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 1);
                }
            });
            dialogBuilder.show();
        } else if (hasStoragePermission()) {
            // Reached on a denial that is not permanent. Holding storage alone is enough to go to
            // the login page rather than the main route; without storage the screen finishes.
            App.getInstance().toLoginPage();
        } else {
            finish();
        }
    }

}
