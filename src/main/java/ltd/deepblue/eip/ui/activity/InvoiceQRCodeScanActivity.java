/*
 * Runs a continuous camera barcode scanner that forwards each new scanned code over EventBus as a
 * script built by JsScriptBuilder, and shows error dialogs driven by ActionHolder events received
 * on the main thread. Camera access goes through EasyPermissions: onStart requests the camera
 * permission, and the capture manager is resumed only once the permission is held. The camera is
 * paused while an error dialog is up and resumed when that dialog is dismissed. A static weak
 * reference to the latest instance lets finishInstance close it from outside, and the static
 * interval set by start throttles accepted results. A ten-second timer shows a manual-entry hint
 * when no code arrives and is restarted on each result.
 */
package ltd.deepblue.eip.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView2;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.databinding.QrScanBaseBinding;
import ltd.deepblue.eip.event.message.ActionHolder;
import ltd.deepblue.eip.event.message.NameHolder;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.QrCodeUtils;
import ltd.deepblue.eip.jsbridge.JsScriptBuilder;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.dialog.QrCodeDialog;
import ltd.deepblue.eip.view.dialog.QrCodeDialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫描界面
 */
public class InvoiceQRCodeScanActivity extends DataBindingActivity<QrScanBaseBinding>
        implements
        EasyPermissions.PermissionCallbacks, // 权限回调
        BarcodeCallback // 扫描回调
{

    // 数据成员
    String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Weak, so holding the most recently created screen in a static field does not keep a finished
     * activity alive; set in onCreate and read by finishInstance.
     */
    private static WeakReference<InvoiceQRCodeScanActivity> activityRef;
    private DecoratedBarcodeView2 barcodeView;
    private CaptureManager captureManager;
    private TextView statusView;
    /**
     * A cancelled Timer cannot be scheduled again, so startHintTimer creates a new one each time
     * rather than reusing this one.
     */
    private Timer hintTimer;// 提示文字延时控制器
    /**
     * The error dialog most recently shown from onScanInvoiceEvent; onResume checks it so the
     * camera stays paused while the dialog is still showing.
     */
    private QrCodeDialog errorDialog;
    /**
     * Null until the first code is forwarded, so code.equals(lastInvoiceCode) is false for the
     * first scan and it always passes the duplicate check.
     */
    private String lastInvoiceCode;// 最后一次扫描内容
    private boolean flashOn = false;

    // 闪光灯状态切换监听器
    private View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag and icon change only after the torch call returns; if setTorchOn or
            // setTorchOff throws, both stay as they were and the next tap tries the same direction
            // again.
            try {
                if (flashOn) {
                    barcodeView.setTorchOff();
                    binding.flashButton.setImageResource(R.drawable.icon_flash_default);
                    flashOn = false;
                } else {
                    barcodeView.setTorchOn();
                    binding.flashButton.setImageResource(R.drawable.icon_flash_press);
                    flashOn = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_qrcode_scan;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * scanIntervalMillis is static, so one value is shared by every instance; it is the minimum
     * gap in milliseconds that barcodeResult requires between accepted codes.
     */
    public static void start(Activity activity, long scanIntervalMillis) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.setCaptureActivity(InvoiceQRCodeScanActivity.class);
        integrator.initiateScan();
        InvoiceQRCodeScanActivity.scanIntervalMillis = scanIntervalMillis;
    }

    /**
     * 关闭当前打开的扫描界面
     */
    public static void finishInstance() {
        // Does nothing if no instance was ever created or the last one has already been garbage
        // collected.
        WeakReference<InvoiceQRCodeScanActivity> reference = activityRef;
        if (reference != null && reference.get() != null) {
            activityRef.get().finish();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so both window calls
        // come before super.onCreate, after which binding is usable.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);

        barcodeView = binding.scannerView;

        // 创建Capture Manager
        captureManager = new CaptureManager(this, barcodeView);

        // 初始化capture
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        // decodeContinuous below registers this activity, so every decoded code is delivered to
        // barcodeResult.
        captureManager.decode();

        // 创建监听回调
        barcodeView.decodeContinuous(InvoiceQRCodeScanActivity.this);

        // 状态View
        statusView = barcodeView.getStatusView();
        startHintTimer();

        // 闪光灯监听器
        binding.flashButton.setOnClickListener(flashClickListener);

        // 关闭按钮
        binding.closeButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here keeps a pending TimerTask from writing to statusView after the
        // screen is gone.
        captureManager.onDestroy();
        cancelHintTimer();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; default handling runs only when it returns false.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * Clears any shown hint and replaces a pending timer, then schedules the hint for 10 * 1000 =
     * 10000 ms later. The task runs on the timer's own thread, so setText is posted with
     * runOnUiThread, and cancelling afterwards ends that thread.
     */
    private void startHintTimer() {
        statusView.setText("");
        cancelHintTimer();
        hintTimer = new Timer();
        hintTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    statusView.setText("无法识别？请在电脑网页上手动输入发票信息");
                    cancelHintTimer();
                });
            }
        }, 10 * 1000L);
    }

    /**
     * Cancelling an already cancelled Timer has no effect, so this can be called repeatedly; the
     * field keeps the cancelled timer.
     */
    private void cancelHintTimer() {
        if (hintTimer != null) {
            hintTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        captureManager.onPause();
        super.onPause();
    }

    /**
     * 系统权限回调，代表响应的列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun the @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause stops the camera; a pause without a stop (a dialog over the screen) starts it
        // here again.
        if (EasyPermissions.hasPermissions(this, cameraPermissions) && (errorDialog == null || !errorDialog.isShowing())) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        captureManager.onSaveInstanceState(outState);
    }

    /**
     * 处理扫描相关事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanInvoiceEvent(ActionHolder holder) {
        if (holder.action == ActionHolder.ActionType.INVOICE_COUNT) {
            setInvoiceCount(holder.code);
        } else if (holder.action == ActionHolder.ActionType.COMPUTER_DISCONNECT) {
            // Each error type pauses the camera before showing a dialog that an outside tap cannot
            // close. The two disconnect variants post a quit script before finishing, with
            // argument 1 for the computer side and 2 for the phone side.
            captureManager.onPause();
            QrCodeDialogBuilder builder = new QrCodeDialogBuilder(getActivity());
            builder.hideLeftButton();
            builder.setQrCode(R.drawable.ic_invoice_qr_code_disconnect);
            builder.setContent("电脑连接已断开");
            builder.setSubContent("请检查电脑网络状态");
            builder.setRightButton("退出", v -> {
                EventBus.getDefault().post(new NameHolder(JsScriptBuilder.buildQuitScanScript(1)));
                finish();
            });
            errorDialog = builder.create();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
            bindDialogKeyListener();
        } else if (holder.action == ActionHolder.ActionType.NOT_INVOICE_CODE) {
            captureManager.onPause();
            QrCodeDialogBuilder builder = new QrCodeDialogBuilder(getActivity());
            builder.hideLeftButton();
            builder.setQrCode(R.drawable.ic_invoice_qr_code_dialog_error_tips);
            builder.setContent("不是发票二维码，无法核验");
            builder.setRightButton("我知道了", v -> captureManager.onResume());
            errorDialog = builder.create();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
            bindDialogKeyListener();
        } else if (holder.action == ActionHolder.ActionType.PHONE_DISCONNECT) {
            captureManager.onPause();
            QrCodeDialogBuilder builder = new QrCodeDialogBuilder(getActivity());
            builder.hideLeftButton();
            builder.setQrCode(R.drawable.ic_invoice_qr_code_disconnect);
            builder.setContent("手机连接已断开");
            builder.setSubContent("请检查手机网络状态");
            builder.setRightButton("退出", v -> {
                EventBus.getDefault().post(new NameHolder(JsScriptBuilder.buildQuitScanScript(2)));
                finish();
            });
            errorDialog = builder.create();
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.show();
            bindDialogKeyListener();
        } else if (holder.action == ActionHolder.ActionType.DISMISS_DIALOG) {
            // Scanning resumes even when no dialog was open.
            if (errorDialog != null && errorDialog.isShowing())
                errorDialog.dismiss();
            captureManager.onResume();
        }
    }

    /**
     * Call only after show(), because the listener is attached only while the dialog is showing.
     * Back dismisses the dialog and resumes the camera; returning false leaves the key to the
     * dialog's normal handling.
     */
    private void bindDialogKeyListener() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    errorDialog.dismiss();
                    captureManager.onResume();
                }
                return false;
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so a permission granted in system settings
        // starts the camera on return.
        requestCodeQRCodePermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The 1 here matches the request code passed to requestPermissions, so EasyPermissions calls
     * this method again once that request is granted.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        if (!EasyPermissions.hasPermissions(this, cameraPermissions)) {
            EasyPermissions.requestPermissions(this, "扫描二维码需要相机权限", 1, cameraPermissions);
        } else {
            captureManager.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2 the result carries an image path under "pic_file_path". If a code can
        // be decoded from that image the camera stays paused, otherwise scanning resumes; the
        // decoded text is not forwarded here.
        if (requestCode == 2 && Activity.RESULT_OK == resultCode) {
            String iconPath = data.getStringExtra("pic_file_path");
            Result result = QrCodeUtils.decodeQrCode(iconPath);
            if (result != null && !TextUtils.isEmpty(result.getText())) {
                captureManager.onPause();
            } else {
                captureManager.onResume();
            }
        } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // 这是从设置页面返回的回调
            EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA);
        }
    }

    /**
     * 系统权限回调，表示 requestCodeQRCodePermissions 申请成功后回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        captureManager.onResume();
    }

    /**
     * 系统权限回调，表示 requestCodeQRCodePermissions 申请失败后回调
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 系统proxy回来的，代表所选权限的操作结果
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Shown only when the camera permission is permanently denied, because a new system
            // prompt would not appear then. The right button opens this app's system details page.
            DialogBuilder builder = new DialogBuilder(this);
            builder.setTitle("扫描二维码需要相机权限");
            builder.setRightListener(view -> startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", getPackageName(), null)), 0));
            builder.create().show();
        }
    }

    /**
     * 扫描结果回调
     */
    @Override
    public void barcodeResult(BarcodeResult result) {
        com.orhanobut.logger.Logger.e(result.getText());
        startHintTimer();
        // Without a network connection, this posts PHONE_DISCONNECT, which this activity receives
        // itself and shows as a dialog. It returns before the throttle, so lastScanTime is left
        // unchanged.
        if (!NetworkUtils2.isNetworkConnected(App.getAppContext())) {
            EventBus.getDefault().post(new ActionHolder(ActionHolder.ActionType.PHONE_DISCONNECT));
            return;
        }
        // Example with an interval of 2000 and the last accepted code at t=10000: a result at
        // 11500 gives 1500 ≤ 2000 and is dropped; one at 12100 gives 2100, is accepted and sets
        // lastScanTime to 12100. A repeat of the last code still updates lastScanTime, because the
        // time is stored before the duplicate check.
        long scanInterval = Calendar.getInstance().getTimeInMillis() - lastScanTime;
        if (scanInterval <= scanIntervalMillis) return;
        lastScanTime = Calendar.getInstance().getTimeInMillis();
        // 暂停摄像头工作
        captureManager.onPause();
        String code = result.getText();
        if (code.equals(lastInvoiceCode)) {
            toastHelper.show("这张发票已被扫描，请换新发票");
            captureManager.onResume();
            return;
        }
        lastInvoiceCode = code;
        // 播放提示音
        playScanBeep();

        // 发送发票信息
        EventBus.getDefault().post(new NameHolder(JsScriptBuilder.buildPostScanResScript(code)));
        captureManager.onResume();
    }

    /**
     * 播放提示音并振动
     */
    private void playScanBeep() {
        // A new BeepManager is made for every accepted scan and forced on, so the beep plays
        // regardless of its stored setting.
        BeepManager beepManager = new BeepManager(this);
        if (!beepManager.isBeepEnabled()) {
            beepManager.setBeepEnabled(true);
        }
        beepManager.playBeepSoundAndVibrate();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    private void setInvoiceCount(int count) {
        binding.invoiceCountText.setText(String.valueOf(count));
    }

    /**
     * Starting at 0 means the first result passes the throttle whenever the interval is shorter
     * than the current epoch time in milliseconds.
     */
    private long lastScanTime = 0L;
    private static long scanIntervalMillis;
}
