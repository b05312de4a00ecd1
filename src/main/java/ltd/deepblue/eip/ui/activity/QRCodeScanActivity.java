/*
 * Runs a camera screen that decodes QR codes continuously and turns each decoded code into a
 * server request or an in-app action. A scan starts through one of the static startScan methods,
 * and onCreate reads their extras into scanType, verifyEnterpriseId, isAgency and isReimburse. A
 * code from the camera (barcodeResult) or from a photo (onActivityResult) pauses the
 * CaptureManager and usually goes to createInvoiceByCode, whose response picks a dialog or the
 * next screen by result code and CodeType. The camera resumes only when no tip dialog is showing,
 * so each dialog's buttons and back key restart scanning. Meanwhile a Timer advances the status
 * hint every five seconds.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView2;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import io.reactivex.observers.DisposableObserver;
import ltd.deepblue.eip.App;
import ltd.deepblue.eip.databinding.ActivityQrcodeScanBinding;
import ltd.deepblue.eip.event.message.NameHolder;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceByCodeRequest;
import ltd.deepblue.eip.http.request.invoice.builder.CreateInvoiceByCodeRequestBuilder;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceByCodeResponse;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleChooseActivity;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.QrCodeUtils;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.database2.DatabaseNotInitializedException;
import ltd.deepblue.eip.jsbridge.JsScriptBuilder;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.HttpException;

/**
 * Acts as its own EasyPermissions callback for the camera permission and as its own
 * BarcodeCallback, so permission results and decoded codes both arrive as methods of this
 * activity.
 */
public class QRCodeScanActivity extends DataBindingActivity<ActivityQrcodeScanBinding> implements EasyPermissions.PermissionCallbacks, BarcodeCallback {

    /**
     * Drives the camera lifecycle of barcodeView; its onResume and onPause are what start and stop
     * decoding throughout this class.
     */
    private CaptureManager captureManager;
    private DecoratedBarcodeView2 barcodeView;
    private TextView statusView;
    /**
     * Each startTipTimer call creates a new Timer, because a cancelled Timer cannot be scheduled
     * again; it is cancelled on a decode, on the third hint and in onDestroy.
     */
    private Timer tipTimer;
    /**
     * Only CAMERA is requested; onStart and onResume check this same array.
     */
    String[] permissions = {Manifest.permission.CAMERA};
    private MessageLoadingDialog loadingDialog;
    /**
     * Holds the most recently created tip dialog, and each new dialog replaces the reference;
     * while it is non-null and showing, onStart and onResume do not resume the camera.
     */
    private ConfirmDialog tipDialog;
    /**
     * Null when launched by startScan or startScanForReimburse; a non-null value is sent with the
     * create request and switches invoice detail navigation to startForAgency.
     */
    private String verifyEnterpriseId;
    /**
     * Defaults to 0; values 3 and 4 change the hint text in onCreate, and 4 also makes
     * barcodeResult hand the raw text back through EventBus instead of calling the server.
     */
    private int scanType;
    private boolean isAgency;
    /**
     * Set only by startScanForReimburse; selects the frame style passed to setWalletVersion.
     */
    private boolean isReimburse;

    //////////////////////////////////提示状态计时器////////////////////////////////////////
    private void cancelTipTimer() {
        // tipTimer is null before the first startTipTimer call; calling cancel more than once on a
        // Timer has no effect, so repeated calls are harmless.
        if (tipTimer != null) {
            tipTimer.cancel();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200);
    }

    private void setDialogKeyListener() {
        // Must run after tipDialog has been assigned and created, because it dereferences the
        // field; every dialog path calls it right after showing the dialog.
        tipDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // The back key dismisses the tip dialog and calls
                        // captureManager.onResume(). Returning false lets the dialog's normal key
                        // handling continue.
                        if ((null != tipDialog) && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        captureManager.onResume();
                        break;
                }
                return false;
            }
        });
    }

    private void startTipTimer() {
        // Cancelling first keeps at most one Timer ticking if this method is called again.
        cancelTipTimer();
        tipTimer = new Timer();
        // Timer tasks run on a background thread, so the view changes are posted to the UI thread
        // with runOnUiThread.
        tipTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // Steps through the hints by comparing the current text: at 5000 ms tips1
                    // becomes tips2, and at 10000 ms tips2 becomes tips3 and the timer stops. Any
                    // other text leaves the view untouched.
                    if (statusView.getText().equals(getString(R.string.eip_qr_scan_tips1))) {
                        statusView.setBackgroundColor(getResources().getColor(R.color.half_trans_black));
                        statusView.setText(getString(R.string.eip_qr_scan_tips2));
                    } else if (statusView.getText().equals(getString(R.string.eip_qr_scan_tips2))) {
                        statusView.setBackgroundColor(getResources().getColor(R.color.half_trans_black));
                        statusView.setText(getString(R.string.eip_qr_scan_tips3));
                        cancelTipTimer();
                        // The status view becomes clickable only once the third hint is shown.
                        statusView.setOnClickListener(new ScanFinishListener(QRCodeScanActivity.this));
                    }
                });
            }
        }, 5000, 5000);
    }
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    /**
     * EasyPermissions calls this method again once request code 1 is granted, so a grant made in
     * the system dialog also reaches the captureManager.onResume() branch.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // While a tip dialog is on screen, captureManager.onResume() is not called from
            // onStart. The dialog's own buttons and back key call it instead.
            if (null == tipDialog || !tipDialog.isShowing()) {
                captureManager.onResume();
            }
        } else {
            // Request code 1 must match the AfterPermissionGranted value above, or the method
            // would not be re-invoked after a grant.
            EasyPermissions.requestPermissions(this, "扫描二维码需要相机权限", 1,
                    permissions);
        }
    }

    @Override
    protected void initTopBarWithTitle() {
        binding.topBar.setBackgroundColor(getResources().getColor(R.color.thirty_percent_trans));
        binding.topBar.setTitle("扫一扫").setTextColor(ContextCompat.getColor(this, R.color.Eipwhite));
        ImageButton leftImageButton = binding.topBar.addLeftBackImageButton();
        // generateViewId gives the album button a fresh id at runtime.
        Button rightButton = binding.topBar.addRightTextButton("相册", QMUIViewHelper.generateViewId());
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.Eipwhite));

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // captureManager.onPause() is called before opening the album. The result comes
                // back with request code 2 and isScanPhoto set to true.
                captureManager.onPause();
                Postcard navigation = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/App/PictureInput");
                navigation.withBoolean("isScanPhoto", true);
                navigation.navigation(QRCodeScanActivity.this, 2);
            }
        });

        leftImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the album navigation. When the pick is cancelled, the camera
        // restarts through onResume, provided permission is held and no dialog is showing.
        if (requestCode == 2 && Activity.RESULT_OK == resultCode) {
            // The picked file path arrives in the pic_file_path extra. A null Result and an empty
            // text both count as no code found.
            final Result result = QrCodeUtils.decodeQrCode(data.getStringExtra("pic_file_path"));
            if (result == null || TextUtils.isEmpty(result.getText())) {
                // onResume runs right after onActivityResult; because the dialog is showing, it
                // skips the camera, so only the dialog's button or back key resumes it.
                captureManager.onPause();
                DialogBuilder builder = new DialogBuilder(getActivity());
                builder.hideLeftButton();
                builder.setTitle("照片中未识别到二维码");
                builder.setRightListener(view -> captureManager.onResume());
                tipDialog = builder.create(R.style.Base_Dialog2);
                tipDialog.show();
                setDialogKeyListener();
            } else {
                // The camera stays paused while the server answers. Unlike barcodeResult, this
                // path does not check scanType, so a code from a photo always goes to
                // createInvoiceByCode.
                captureManager.onPause();
                createInvoiceByCode(result.getText());
            }

        } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Reached on return from the settings screen; if the permission is now held, the
            // camera restarts in onResume.
            EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取intent参数
        Intent intent = getIntent();
        // Missing extras fall back to null, 0 and false, which is the plain startScan case.
        if (intent != null) {
            verifyEnterpriseId = intent.getStringExtra("VerifyEnterpriseId");
            scanType = intent.getIntExtra("ScanType", 0);
            isAgency = intent.getBooleanExtra("isAgency", false);
            isReimburse = intent.getBooleanExtra("isReimburse", false);
        }

        //初始化
        barcodeView = binding.barcodeView;
        captureManager = new CaptureManager(this, barcodeView);
        // initializeFromIntent and decode come from the ZXing embedded library.
        // decodeContinuous(this) then registers this activity so that decoded codes reach
        // barcodeResult.
        captureManager.initializeFromIntent(intent, savedInstanceState);
        captureManager.decode();
        barcodeView.decodeContinuous(this);

        //开启提示计时器
        startTipTimer();

        //设置当前提示状态
        statusView = barcodeView.getStatusView();
        // statusView must start with exactly tips1, because the timer compares against that string
        // to advance.
        statusView.setText(R.string.eip_qr_scan_tips1);

        // Both branches call setWalletVersion, so the frame style is always set explicitly: true
        // gives the reimbursement style, false the default.
        if(isReimburse){
            //重置二维码扫描框样式
            barcodeView.setWalletVersion(true);
        }else{
            //重置二维码扫描框样式
            barcodeView.setWalletVersion(false);
        }

        // Scan types 3 and 4 hide the first tip row and show the second with a type-specific text;
        // any other type keeps the layout's default tips.
        if (scanType == 3) {
            barcodeView.setLlTip1Visibility(false);
            barcodeView.setLlTip2Visibility(true);
            barcodeView.setTip2Text("扫发票二维码录入发票");
        } else if (scanType == 4) {
            barcodeView.setLlTip1Visibility(false);
            barcodeView.setLlTip2Visibility(true);
            barcodeView.setTip2Text("扫发票二维码查验发票");
        }


    }

    @Override
    protected void onDestroy() {
        // Releases the camera and stops the hint timer so no tick touches views after destroy. It
        // also dismisses any showing dialogs so their windows do not outlive the activity.
        captureManager.onDestroy();
        cancelTipTimer();
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The camera stops whenever the activity leaves the foreground; onResume decides whether
        // it restarts.
        captureManager.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key, and only keys it does not consume
        // reach the default handling, including back.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which dispatches to onPermissionsGranted or
        // onPermissionsDenied and to the AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed: without permission the camera cannot open, and while a
        // dialog is up, scanning waits for the user's answer. onStart may already have resumed the
        // camera through requestCodeQRCodePermissions.
        if (EasyPermissions.hasPermissions(this, permissions) && (null == tipDialog || !tipDialog.isShowing())) {
            captureManager.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets CaptureManager save its state so initializeFromIntent can restore it from
        // savedInstanceState when the activity is re-created.
        captureManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the permission is checked again after returning from settings or
        // another screen.
        requestCodeQRCodePermissions();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void createInvoiceByCode(String code) {
        // Each request creates a new loading dialog. The observer shows it on subscribe and hides
        // it on a response or an error.
        loadingDialog = new MessageLoadingDialog(getActivity(), R.style.dialog_for_loading);

        CreateInvoiceByCodeRequest request = new CreateInvoiceByCodeRequestBuilder().Barcode(code).build();
        InvoiceFolderModel invoiceFolder = SessionCache.getInstance().getCurrentFolder();
        // The folder id is sent only when a current folder exists and its id is non-empty;
        // otherwise the field stays unset.
        if (invoiceFolder != null) {
            if (!TextUtils.isEmpty(invoiceFolder.getId())) {
                request.InvoiceFolderId = invoiceFolder.getId();
            }
        }
        // Null here unless the scanner was launched for an enterprise.
        request.VerifyEnterpriseId = verifyEnterpriseId;
        request.IsAgency = isAgency;

        // VIP sessions send InvoiceProperty 2; other sessions leave the request's own value.
        if(SessionCache.getInstance().isVip()){
            request.InvoiceProperty = 2;
        }
        // The subscription is passed to addDisposable, and from here on every outcome is driven by
        // the observer's callbacks.
        addDisposable(InvoiceApi2.getInvoiceService().createInvoiceByCode(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new DisposableObserver<CreateInvoiceByCodeResponse>() {

                    @Override
                    protected void onStart() {
                        // The onStart of a DisposableObserver runs on subscription, before any
                        // response arrives.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }

                    @Override
                    public void onNext(CreateInvoiceByCodeResponse response) {

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // Used by the 1054 path and the verified-invoice path; the other paths
                        // read response.Data directly.
                        CreateInvoiceItem invoice = response.getData();
                        // 1054 and 1000 are the only codes with their own handling. Any other code
                        // shows the server message, if there is one, and calls
                        // captureManager.onResume().
                        if (1054 == response.getResCode()) {
                            //发票已经存在
                            DialogBuilder builder = new DialogBuilder(getActivity());
                            builder.setTitle("该发票已存在");
                            // Cancel resumes scanning; View opens the existing invoice and closes
                            // the scanner.
                            builder.setLeftListener(new DialogBuilder.LeftClickListener() {
                                @Override
                                public void onClick(View v) {
                                    captureManager.onResume();
                                }
                            });
                            builder.setRightButton("查看", new DialogBuilder.RightClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<InvoiceItemModel> mInvoiceItems = new ArrayList<>();
                                    mInvoiceItems.add(invoice);
                                    // The single-item list is stored under "temp" and the details
                                    // screen is started with that key and index 0, so the store
                                    // must happen before the start.
                                    SessionCache.getInstance().putInvoiceItems("temp", mInvoiceItems);
                                    // A null enterprise id uses the plain start; otherwise
                                    // startForAgency passes SOURCE_ENTERPRISE, the id and the
                                    // agency flag.
                                    if (verifyEnterpriseId == null) {
                                        InvoiceDetailsActivity.start(QRCodeScanActivity.this, "temp", 0);
                                    } else {
                                        InvoiceDetailsActivity.startForAgency(QRCodeScanActivity.this, "temp", 0,
                                                InvoiceDetailsActivity.SOURCE_ENTERPRISE, verifyEnterpriseId, isAgency);
                                    }
                                    finish();
                                }
                            });
                            tipDialog = builder.create(R.style.Base_Dialog2);
                            if (tipDialog != null) {
                                tipDialog.show();
                            }
                            setDialogKeyListener();
                        } else if ((1000 == response.getResCode())) {
                            //扫码成功
                            switch (response.CodeType) {
                                // CodeType picks the action: 0 invoice, 1 and unknown values
                                // invalid code, 2 website with a confirm step, 3 invoice title, 4
                                // merchant form, 5 direct link, 6 enterprise binding.
                                case 0:
                                    //发票
                                    if ("10".equals(response.Data.getInvoiceCategoryCode())) {
                                        // Invoices with category code "10" skip saving and
                                        // verification and go straight to
                                        // ScannedInvoiceDetailsActivity; the break ends case 0
                                        // there.
                                        Postcard navigation = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                .build("/App/Invoice/ScannedInvoiceDetailsActivity");
                                        navigation.withObject("model", invoice);
                                        navigation.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        navigation.navigation(getActivity());
                                        finish();
                                        break;
                                    }

                                    // Any InvoiceValidate other than 1 takes the save-or-edit
                                    // path, with InvoiceSource first set to -1 on the model. A
                                    // value of exactly 1 shows the created invoice as it is.
                                    if (response.Data.InvoiceValidate != 1) {
                                        //不验真的发票才进行补录
                                        response.Data.InvoiceSource = -1;
                                        // A direct save needs both a non-empty invoice date and a
                                        // non-null TotalTaxPrice. For example, a code with a date
                                        // but no amount goes to the edit page instead.
                                        if (!TextUtils.isEmpty(response.Data.InvoiceDate) && null !=
                                                response.Data.TotalTaxPrice) {
                                            //须有开票日期和发票金额才进行扫二维码后直接保存
                                            LoadingObserver<UpdateInvoiceResponse> disposable = InvoiceApi2.getInvoiceService()
                                                    .updateInvoice(response.Data)
                                                    .compose(LoginTransformers.loginResultTransformer())
                                                    .subscribeWith(new LoadingObserver<UpdateInvoiceResponse>(QRCodeScanActivity.this) {
                                                        @Override
                                                        public void onSuccess(UpdateInvoiceResponse response) {
                                                            //保存成功,跳转到发票详情
                                                            if (response != null && response.Data != null) {
                                                                List<InvoiceItemModel> mInvoiceItems = new ArrayList<>();
                                                                mInvoiceItems.add(response.Data);
                                                                SessionCache.getInstance().putInvoiceItems("temp", mInvoiceItems);
                                                                if (verifyEnterpriseId == null) {
                                                                    InvoiceDetailsActivity.start(QRCodeScanActivity.this, "temp", 0);
                                                                } else {
                                                                    InvoiceDetailsActivity.startForAgency(QRCodeScanActivity.this, "temp", 0,
                                                                            InvoiceDetailsActivity.SOURCE_ENTERPRISE, verifyEnterpriseId, isAgency);
                                                                }
                                                                finish();
                                                            }
                                                        }
                                                    });
                                            // Registered through addDisposable like the outer
                                            // subscription.
                                            addDisposable(disposable);
                                        } else {
                                            //转到编辑发票页面
                                            Postcard navigation = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                                    .build("/App/Invoice/InvoiceEditAndAddPXM");
                                            navigation.withObject("mPhotoInvoiceItemModel", response.Data);
                                            // The edit page receives the scanned model together
                                            // with the same enterprise id and agency flag used for
                                            // the create request.
                                            navigation.withBoolean("isEdited", true);
                                            navigation.withString("VerifyEnterpriseId", verifyEnterpriseId);
                                            navigation.withBoolean("IsAgency", isAgency);
                                            // finish runs in onArrival, so the scanner closes only
                                            // after ARouter reports that the edit page was
                                            // reached.
                                            navigation.navigation(getActivity(), new NavCallback() {
                                                @Override
                                                public void onArrival(Postcard callbackRequest) {
                                                    finish();
                                                }
                                            });
                                        }
                                    } else {
                                        //验真发票
                                        List<InvoiceItemModel> mInvoiceItems = new ArrayList<>();
                                        // Verified invoices are not saved again: the created item
                                        // is shown directly, stored under "temp" as in the 1054
                                        // path.
                                        mInvoiceItems.add(invoice);
                                        SessionCache.getInstance().putInvoiceItems("temp", mInvoiceItems);
                                        if (verifyEnterpriseId == null) {
                                            InvoiceDetailsActivity.start(QRCodeScanActivity.this, "temp", 0);
                                        } else {
                                            InvoiceDetailsActivity.startForAgency(QRCodeScanActivity.this, "temp", 0,
                                                    InvoiceDetailsActivity.SOURCE_ENTERPRISE, verifyEnterpriseId, isAgency);
                                        }
                                        finish();
                                    }
                                    break;


                                case 1:
                                    // A single-button dialog whose only action resumes scanning;
                                    // the back key does the same through setDialogKeyListener.
                                    DialogBuilder dialogBuilder3 = new DialogBuilder(getActivity());
                                    dialogBuilder3.hideLeftButton();
                                    dialogBuilder3.setRightListener(new DialogBuilder.RightClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            captureManager.onResume();
                                        }
                                    });
                                    dialogBuilder3.setTitle("无效二维码");
                                    tipDialog = dialogBuilder3.create(R.style.Base_Dialog2);
                                    tipDialog.show();
                                    setDialogKeyListener();
                                    break;

                                case 2:
                                    //网页
                                    DialogBuilder dialogBuilder1 = new DialogBuilder(getActivity());
                                    dialogBuilder1.setTitle("识别到网站二维码");
                                    // The scanned text in response.Source is shown so the user
                                    // sees the site before choosing to open it.
                                    dialogBuilder1.setMessage(response.Source);
                                    dialogBuilder1.setLeftListener(new DialogBuilder.LeftClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            captureManager.onResume();
                                        }
                                    });
                                    dialogBuilder1.setRightButton("打开", new DialogBuilder.RightClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                            intent.putExtra("url", response.Source);
                                            // Flags the URL as external for WebViewActivity.
                                            intent.putExtra("isExternalUrl", true);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    tipDialog = dialogBuilder1.create(R.style.Base_Dialog2);
                                    if (tipDialog != null) {
                                        tipDialog.show();
                                    }
                                    setDialogKeyListener();
                                    break;

                                case 3:
                                    //抬头信息
                                    List<InvoiceTitleTypeOne> mList = new ArrayList<>();
                                    // The title is wrapped in a one-item list, with 0 as the
                                    // second constructor argument, and passed under "mList".
                                    mList.add(new InvoiceTitleTypeOne(response.InvoiceTitle, 0));
                                    Postcard navigation2 = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/App/InvoiceTitle/Detail");
                                    navigation2.withObject("mList", mList);
                                    navigation2.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    navigation2.navigation(getActivity());
                                    finish();
                                    break;

                                case 4:
                                    //商户开票二维码
                                    Postcard navigation3 = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/App/InvoiceTitle/InvoiceTitleChoose");
                                    // The URL and the whole MerchantForm are passed under keys
                                    // taken from InvoiceTitleChooseActivity's companion, so sender
                                    // and receiver use the same names.
                                    navigation3.withString(InvoiceTitleChooseActivity.Companion.getURL_KEY(),
                                            response.MerchantForm.Url);
                                    navigation3.withObject(InvoiceTitleChooseActivity.Companion.getINPUT_MODEL_KEY(),
                                            response.MerchantForm);
                                    navigation3.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    navigation3.navigation(getActivity());
                                    finish();
                                    break;

                                case 5:
                                    //连接
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    // Unlike CodeType 2, a link opens at once, with no confirm
                                    // dialog.
                                    intent.putExtra("url", response.Source);
                                    intent.putExtra("isExternalUrl", true);
                                    startActivity(intent);
                                    finish();
                                    break;

                                case 6:
                                    //绑定企业界面
                                    Postcard navigation5 = com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                            .build("/App/JoinEnterpriseActivity");
                                    navigation5.withObject("bindEnterpriseResult", response.BindEnterpriseResult);
                                    // As with the edit route, the scanner finishes only in
                                    // onArrival, after the join screen is reached.
                                    navigation5.navigation(QRCodeScanActivity.this, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard callbackRequest) {
                                            finish();
                                        }
                                    });
                                    break;

                                default:
                                    DialogBuilder dialogBuilder2 = new DialogBuilder(getActivity());
                                    dialogBuilder2.hideLeftButton();
                                    dialogBuilder2.setRightListener(new DialogBuilder.RightClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            captureManager.onResume();
                                        }
                                    });
                                    dialogBuilder2.setTitle("无效二维码");
                                    tipDialog = dialogBuilder2.create(R.style.Base_Dialog2);
                                    tipDialog.show();
                                    setDialogKeyListener();
                                    break;
                            }
                        } else {
                            //其它返回码：提示错误信息
                            if (!TextUtils.isEmpty(response.getMsg())) {
                                ToastUtils.getInstance().show(response.getMsg());
                            }
                            captureManager.onResume();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is logged first; the text shown to the user may be
                        // replaced below.
                        String message = e.getMessage();
                        com.orhanobut.logger.Logger.e(message);
                        // TokenRefreshException also triggers App.toLoginPage(); its message
                        // is still shown as for other errors.
                        if (e instanceof TokenRefreshException) {
                            App.getInstance().toLoginPage();
                        }
                        // Network failures map to eip_request_fail and parsing failures to
                        // eip_data_fail; any other exception keeps its own message.
                        if ((e instanceof HttpException) || (e instanceof ConnectException)
                                || (e instanceof UnknownHostException) || (e instanceof SocketTimeoutException)) {
                            message = ResourceUtils.getString(R.string.eip_request_fail);
                        } else if (e instanceof EOFException || e instanceof JsonSyntaxException) {
                            message = ResourceUtils.getString(R.string.eip_data_fail);
                        }
                        // DatabaseNotInitializedException never produces a toast. The loading
                        // dialog is still dismissed and captureManager.onResume() is still called.
                        if (!(e instanceof DatabaseNotInitializedException)) {
                            // A null or empty message shows no toast.
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.getInstance().show(message);
                            }
                        }

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // No dialog is shown on this path, so scanning restarts after any failure.
                        captureManager.onResume();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void barcodeResult(BarcodeResult rawResult) {
        // The raw text is logged before anything else happens.
        com.orhanobut.logger.Logger.e(rawResult.getText());
        // Pausing first stops further decodes while this result is handled, so one code does not
        // send repeated requests. Stopping the timer freezes the hint currently shown.
        captureManager.onPause();
        cancelTipTimer();

        String result = rawResult.getText();

        vibrate();

        // scanType 4 skips the server: JsScriptBuilder wraps the text in a script, the script is
        // posted as a NameHolder event, and the scanner closes.
        if (scanType == 4) {
            String script = JsScriptBuilder.buildPostScanResScript(result);
            EventBus.getDefault().post(new NameHolder(script));
            finish();
        } else {
            createInvoiceByCode(result);
        }

    }

    /**
     * Candidate result points are ignored.
     */
    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts the camera directly after a grant. For the same grant,
        // requestCodeQRCodePermissions may also run through AfterPermissionGranted.
        captureManager.onResume();
    }

    /**
     * Launches this activity through IntentIntegrator with all barcode formats, beep, free
     * orientation and barcode images enabled. No extras are added, so onCreate falls back to
     * scanType 0, no enterprise id and the default frame style.
     */
    public static void startScan(Activity activity) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.setCaptureActivity(QRCodeScanActivity.class);
        integrator.initiateScan();
    }

    /**
     * Same setup as startScan, plus the isReimburse extra that onCreate passes to
     * setWalletVersion.
     */
    public static void startScanForReimburse(Activity activity, boolean isReimburse) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.addExtra("isReimburse", isReimburse);
        integrator.setCaptureActivity(QRCodeScanActivity.class);
        integrator.initiateScan();
    }

    /**
     * Adds the enterprise id, scanType and agency flag. A scanType of 3 or 4 changes the hints,
     * and 4 returns the raw text through EventBus instead of creating an invoice.
     */
    public static void startScanForEnterprise(Activity activity, String verifyEnterpriseId, int scanType,
                                              boolean isAgency) {
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        integrator.setBeepEnabled(true);
        integrator.setOrientationLocked(false);
        integrator.setBarcodeImageEnabled(true);
        integrator.addExtra("VerifyEnterpriseId", verifyEnterpriseId);
        integrator.addExtra("ScanType", scanType);//0-默认 3-扫发票二维码录入
        integrator.addExtra("isAgency", isAgency);
        integrator.setCaptureActivity(QRCodeScanActivity.class);
        integrator.initiateScan();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanent denial gets a dialog. After an ordinary denial nothing is shown here,
        // and the next onStart asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            DialogBuilder dialogBuilder2 = new DialogBuilder(this);
            dialogBuilder2.setMessage("扫描二维码需要相机权限");
            dialogBuilder2.setRightListener(new DialogBuilder.RightClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this app's system details page, where the camera permission can be
                    // granted by hand; on return, onStart checks the permission again.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 0);
                }
            });

            // Created without a style, unlike the tip dialogs. It is not kept in tipDialog, so it
            // does not stop onResume from resuming the camera.
            dialogBuilder2.create().show();
        }
    }
}
