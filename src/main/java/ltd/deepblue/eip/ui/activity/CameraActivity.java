/*
 * Runs a portrait camera screen for photographing invoices, or for cropping an image file passed
 * in through the intent. The user picks an invoice type in a radio group, and the crop frame is
 * resized to that type's aspect ratio. A shot is cut down to the region under the frame and then
 * shown in a CropImageView for fine cropping. Confirming rotates the crop, saves it as a JPEG
 * under external storage and hands its path to UploadInvoiceActivity. The isCropping flag decides
 * what the left and right action texts do, and all view setup waits until the requested
 * permissions are granted.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ltd.deepblue.eip.http.model.invoice.CameraInvoice;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.view.camera.CameraPreview;
import ltd.deepblue.eip.view.camera.PermissionHelper;
import ltd.deepblue.eip.view.cropper.CropImageView;
import ltd.deepblue.eip.view.cropper.CropLayout;
import ltd.deepblue.wallet.R;

public class CameraActivity extends Activity implements View.OnClickListener {
    private CameraPreview cameraPreview;
    private TextView tipsText;
    private CropImageView cropImageView;
    private ImageView cropFrame;
    private ImageView flashIcon;
    private View takeButton;
    private TextView rightActionText, leftActionText;
    private TextView invoiceExplainText;
    private View cropContainer;

    private Bitmap croppedBitmap;

    private String picturePath = null;

    private static String EXTRA_PATH = "path";
    private static String EXTRA_INDEX = "index";
    private boolean shouldShowPermissionToast = true;

    private RadioGroup labelGroup;
    private boolean isCropping = false;

    /**
     * Indexed by invoiceIndex, which is a child position in labelGroup, so the list order must
     * match the radio buttons' order.
     */
    private List<CameraInvoice> invoices = CameraInvoice.getCameraInvoices();

    /**
     * Same default as the EXTRA_INDEX fallback in onCreate and onRequestPermissionsResult.
     */
    private int invoiceIndex = 1;

    @Override
    public void onClick(View view) {
        int i = view.getId();//通过ID判断触发事件
        if (i == R.id.camera_preview) {
            cameraPreview.autoFocus();
        } else if (i == R.id.mLeftAction) {
            // In crop mode the left action abandons the shot. Autofocus was stopped in
            // onPictureTaken and the preview was disabled in takePicture, so both are restored
            // before the camera views are shown again.
            if (isCropping) {
                // when is cropping, cancel the crop mode
                cameraPreview.setEnabled(true);
                cameraPreview.startPreview();
                cameraPreview.startAutoFocus();
                exitCropMode();
            } else {
                // Outside crop mode the left action opens the picture-input route instead of
                // shooting.
                ARouter.getInstance().build("/App/PictureInput").navigation(this);
            }

        } else if (i == R.id.mRightAction) {
            if (isCropping) {
                confirmCrop();
            } else {
                finish();
            }

        } else if (i == R.id.iv_camera_take) {
            takePicture();

        } else if (i == R.id.iv_camera_flash) {
            // The icon follows the state returned by toggleFlash. findViews hides the icon, so
            // this branch runs only if something makes it visible again.
            boolean flashIsOn = cameraPreview.toggleFlash();
            flashIcon.setImageResource(flashIsOn ? R.drawable.selector_ic_camera_flash : R.drawable.ic_camera_flash_off_normal);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Setup happens here only when the helper returns true; otherwise the same three steps are
        // repeated from onRequestPermissionsResult once every requested permission is granted.
        if (PermissionHelper.requestMissingPermissions(this, 0x13, permissions)) {
            initialize();
            // Read before handleIntent, which checks the radio button at this position.
            invoiceIndex = getIntent().getIntExtra(EXTRA_INDEX, 1);
            handleIntent(getIntent());
        }
    }//onCreate

    @Override
    protected void onDestroy() {
        // cameraPreview stays null when permissions were never granted, since findViews never ran.
        if (cameraPreview != null) {
            cameraPreview.stopAutoFocus();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the path extra is read again here; invoiceIndex keeps its current value rather than
        // taking the new intent's index.
        handleIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            // A single denied permission is enough to finish the activity below.
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // 用户拒绝授权
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //已勾选"不再提醒",弹出Toast
                    if (shouldShowPermissionToast) {
                        Toast.makeText(this, "请手动打开该应用需要的权限", Toast.LENGTH_SHORT).show();
                        // Limits the toast to one per callback, even when several permissions are
                        // blocked.
                        shouldShowPermissionToast = false;
                    }

                }
                allGranted = false;
            }
        }
        // Re-armed after the loop so a later permission result can show the toast again.
        shouldShowPermissionToast = true;

        if (allGranted) {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 允许所有权限");
            initialize();
            invoiceIndex = getIntent().getIntExtra(EXTRA_INDEX, 1);
            handleIntent(getIntent());

        } else {
            Log.d("onRequestPermission", "onRequestPermissionsResult: 有权限不允许");
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Null before permissions are granted, because initialize has not run.
        if (cameraPreview != null) {
            cameraPreview.startAutoFocus();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cameraPreview != null) {
            cameraPreview.stopAutoFocus();
        }
    }

    /*------------ Private Methods ------------*/
    private void initialize() {
        setContentView(R.layout.activity_camera);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViews();
        bindListeners();
    }

    private void findViews() {
        cameraPreview = findViewById(R.id.camera_preview);
        findViewById(R.id.ll_camera_crop_container);
        cropFrame = findViewById(R.id.iv_camera_crop);
        flashIcon = findViewById(R.id.iv_camera_flash);
        CropLayout mCropLayout = findViewById(R.id.crop_image_view);
        cropImageView = findViewById(R.id.CropImageView);
        tipsText = findViewById(R.id.tv_camera_tips);
        rightActionText = findViewById(R.id.mRightAction);
        leftActionText = findViewById(R.id.mLeftAction);
        takeButton = findViewById(R.id.iv_camera_take);
        TextView mBtnVatInvoice = findViewById(R.id.mBtnVATInvoice);
        TextView mBtnTaxiInvoice = findViewById(R.id.mBtnTaxiInvoice);
        invoiceExplainText = findViewById(R.id.tvInvoiceExplain);
        cropContainer = findViewById(R.id.fl_camera_crop);
        labelGroup = findViewById(R.id.mRadioGroupLable);
        // Posted so that it runs after layout; before that cropFrame.getHeight() returns 0 and
        // applyInvoiceScale would set a width of 0.
        cropFrame.post(new Runnable() {
            @Override
            public void run() {
                applyInvoiceScale(invoices.get(invoiceIndex));
            }
        });
        flashIcon.setVisibility(View.GONE);
    }

    private void bindListeners() {
        cameraPreview.setOnClickListener(this);
        flashIcon.setOnClickListener(this);
        rightActionText.setOnClickListener(this);
        leftActionText.setOnClickListener(this);
        takeButton.setOnClickListener(this);
        labelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Turns the checked id into its position in the group, which is the index used
                // into invoices.
                for (int i1 = 0; i1 < radioGroup.getChildCount(); i1++) {
                    View childAt = radioGroup.getChildAt(i1);
                    if (childAt.getId() == i) {
                        invoiceIndex = i1;
                        break;
                    }
                }
                if (i == R.id.mBtnTrainTicket) {
                    showSelectedInvoice();
                } else if (i == R.id.mBtnVATInvoice) {
                    showSelectedInvoice();

                } else if (i == R.id.mBtnTaxiInvoice) {
                    showSelectedInvoice();
                } else if (i == R.id.mBtnOtherInvoice) {
                    // This option drops the aspect-ratio sizing and lets the frame fill its
                    // parent, with the explanation text left unrotated.
                    CameraActivity.this.cropFrame.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                    ));
                    CameraActivity.this.cropFrame.requestLayout();
                    invoiceExplainText.setRotation(0);
                    invoiceExplainText.setText(R.string.eip_cameraOtherInvoice);
                    tipsText.setText(R.string.eip_touch_to_focus1);
                }
            }
        });
    }

    /**
     * Updates the label, the frame width and the label's rotation from the invoice entry at
     * invoiceIndex.
     */
    private void showSelectedInvoice() {
        CameraActivity.this.invoiceExplainText.setText(invoices.get(invoiceIndex).name);
        applyInvoiceScale(invoices.get(invoiceIndex));
        CameraActivity.this.invoiceExplainText.setRotation(invoices.get(invoiceIndex).Rotation);
        CameraActivity.this.tipsText.setText(R.string.eip_touch_to_focus);
    }

    /**
     * Switches the screen from capture to cropping: camera views are hidden, the crop view is
     * shown, and the action texts take their crop-mode meanings in onClick.
     */
    private void enterCropMode() {
        isCropping = true;
        cropFrame.setVisibility(View.GONE);
        cameraPreview.setVisibility(View.GONE);
        takeButton.setVisibility(View.GONE);
        cropImageView.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.eip_cameraDraggingWhitePointClipping);
        tipsText.setGravity(Gravity.CENTER);
        leftActionText.setText(R.string.eip_cameraReStart);
        rightActionText.setText(R.string.eip_cameraUserPhoto);
        cropContainer.setVisibility(View.GONE);
    }

    /**
     * Undoes enterCropMode. It also re-enables the shutter button that takePicture disabled.
     */
    private void exitCropMode() {
        isCropping = false;
        takeButton.setEnabled(true);
        cropFrame.setVisibility(View.VISIBLE);
        cameraPreview.setVisibility(View.VISIBLE);
        takeButton.setVisibility(View.VISIBLE);
        cropImageView.setVisibility(View.GONE);
        leftActionText.setText(R.string.eip_cameraAlbum);
        rightActionText.setText(R.string.eip_cameraCancel);

        cameraPreview.autoFocus();
        cropContainer.setVisibility(View.VISIBLE);
        // Index 3 gets eip_touch_to_focus1, the same tip that the mBtnOtherInvoice branch sets;
        // every other index gets eip_touch_to_focus.
        if (invoiceIndex == 3) {
            tipsText.setText(getString(R.string.eip_touch_to_focus1));
        } else {
            tipsText.setText(getString(R.string.eip_touch_to_focus));
        }
    }

    private void takePicture() {

        // Disabled until the crop is cancelled or the activity ends, so a second capture cannot
        // start while the first is being processed.
        takeButton.setEnabled(false);
        cameraPreview.setEnabled(false);

        cameraPreview.takePicture(new Camera.PictureCallback() { //把数据转换成bitmap
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                cameraPreview.stopAutoFocus();
                // Decoding, rotating and cutting a full-size JPEG runs off the UI thread; view
                // changes are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 横向照片旋转为竖向
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // createBitmap sizes the result from the matrix-mapped bounds, so a
                        // landscape 4000x3000 capture comes out as 3000x4000.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            Matrix matrix = new Matrix();
                            matrix.setRotate(90, bitmap.getWidth(), bitmap.getHeight());
                            Bitmap bitmapWithRightOrientation = Bitmap.createBitmap(
                                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            bitmap = bitmapWithRightOrientation;
                        }
                        int[] loc = new int[2];
                        cropFrame.getLocationInWindow(loc);
                        // 切图
                        Bitmap output;
                        float startXPro, startYPro, widthPro, heightPro;

                        // Frame position and size are turned into fractions of the preview and
                        // then applied to the photo. With a 1024x2048 preview, a 768x512 frame at
                        // window position (128, 512) and a 3072x4096 photo, the cut starts at
                        // (384, 1024) and is 2304x1024 pixels. The position is taken in window
                        // coordinates, so the mapping holds when the preview's origin is the
                        // window origin.
                        startXPro = (float) loc[0] / cameraPreview.getWidth();
                        startYPro = (float) loc[1] / cameraPreview.getHeight();

                        widthPro = (float) cropFrame.getWidth() / cameraPreview.getWidth();
                        heightPro = (float) (cropFrame.getHeight()) / cameraPreview.getHeight();

                        output = Bitmap.createBitmap(bitmap,
                                (int) (startXPro * bitmap.getWidth()),
                                (int) (startYPro * bitmap.getHeight()),
                                (int) (widthPro * bitmap.getWidth()),
                                (int) (heightPro * bitmap.getHeight()));
                        // Only the cut region is kept from here on.
                        bitmap.recycle();
                        // Written on the worker thread and read in the UI runnable posted below.
                        croppedBitmap = output;

                        CameraActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // adjust the width of crop image view according to the cropped image
                                ViewGroup.LayoutParams params = cropImageView.getLayoutParams();
                                // The crop view takes the frame's on-screen size, so the cut image
                                // is shown at the size it had under the frame.
                                params.width = (cropFrame.getWidth());
                                params.height = (cropFrame.getHeight());
                                cropImageView.setLayoutParams(params);
                                cropImageView.requestLayout();
                                cropImageView.setDrawable(croppedBitmap);
                                enterCropMode();
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Opens the camera with a chosen invoice position; without a path extra, handleIntent starts
     * in capture mode.
     */
    public static void startWithIndex(Context context, int index) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    /**
     * With a path extra, handleIntent skips the camera and goes straight to cropping that file.
     */
    public static void startWithPath(Activity context, String path) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        context.startActivity(intent);
    }

    /**
     * Converts the EXIF orientation tag to clockwise degrees. Any other value, including the
     * mirrored orientations and a missing tag, gives 0, and an IOException also leaves the result
     * at 0.
     */
    public static int readExifRotation(String file) {
        int exifRotation = 0;
        try {
            ExifInterface exif = new ExifInterface(file);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;
    }

    /**
     * Rotates about the origin; createBitmap moves the result back into positive coordinates, so a
     * 90° turn of a 400x300 bitmap yields 300x400.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap out = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return out;
    }

    private void handleIntent(Intent intent) {

        if (intent == null) {
            return;
        }
        // An empty or absent path means capture mode; any other value is loaded as an image file.
        picturePath = intent.getStringExtra(EXTRA_PATH);
        ((RadioButton) (labelGroup.getChildAt(invoiceIndex))).setChecked(true);
        // Checking the button above fires the group listener, so the frame and texts already match
        // invoiceIndex when either mode starts. The cast requires that child to be a RadioButton.
        if (TextUtils.isEmpty(picturePath)) {
            exitCropMode();

        } else {
            // decodeFile returns null when the file is missing or cannot be decoded, and the
            // activity then closes with a toast.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            if (bitmap == null) {
                ToastUtils.getInstance().show("获取图片失败");
                finish();
                return;
            }
            int rotation = readExifRotation(picturePath);
            // EXIF rotation is applied here, so confirmCrop does not add the camera rotation for
            // file input.
            Bitmap rotatedBitmap = rotateBitmap(rotation, bitmap);
            cropImageView.setDrawable(rotatedBitmap);
            enterCropMode();
            leftActionText.setText(R.string.eip_cameraReSelect);
            // Replaces the activity-wide listener for this view. In file mode the left action goes
            // back to the picture-input route and closes this screen, instead of returning to the
            // camera.
            leftActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/App/PictureInput").navigation(CameraActivity.this);
                    finish();
                }
            });
        }

    } // handleIntent

    /**
     * Keeps the frame's height and sets width = height × Scale; for example, a height of 600 with
     * a Scale of 1.5 gives a width of 900.
     */
    private void applyInvoiceScale(CameraInvoice invoice) {
        int cropHeight = cropFrame.getHeight();
        cropFrame.getLayoutParams().width = (int) (cropHeight * invoice.Scale);
        cropFrame.requestLayout();
    }

    private void confirmCrop() {
        Bitmap croppedBitmap = cropImageView.getCropImage();
        Matrix matrix = new Matrix();
        if (TextUtils.isEmpty(picturePath)) {
            // Only camera shots get the invoice type's CameraRotation; images from a file were
            // already turned by their EXIF data.
            matrix.postRotate(invoices.get(invoiceIndex).CameraRotation);
        }
        Bitmap rotatedCroppedBitmap = Bitmap.createBitmap(croppedBitmap,
                0,
                0,
                croppedBitmap.getWidth(),
                croppedBitmap.getHeight(),
                matrix,
                true);
        // null when the directory or the file cannot be written; that value is still passed on to
        // the upload screen.
        String path = saveTempBitmap(rotatedCroppedBitmap);

        UploadInvoiceActivity.start(CameraActivity.this, path, invoices.get(invoiceIndex).model);
        finish();
    }

    private String saveTempBitmap(Bitmap bitmap) {
        // Files go to eip/temp under external storage, which needs the write permission requested
        // in onCreate.
        File dir = new File(Environment.getExternalStorageDirectory(),
                "eip" + File.separator + "temp");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Names have one-second resolution, so two saves within the same second write to the same
        // file.
        File mediaFile = new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        String mCurrentPhotoPath = mediaFile.getAbsolutePath();
        final boolean isSave = saveBitmapToFile(bitmap, mCurrentPhotoPath);
        if (isSave) {
            return mCurrentPhotoPath;
        } else {
            return null;
        }
    }

    /**
     * Returns true once compress has run, at JPEG quality 100. When the stream was opened, the
     * finally block flushes and closes it and also recycles the caller's bitmap, so that bitmap
     * must not be used after this call. If opening the stream throws, nothing is recycled and
     * false is returned.
     */
    private boolean saveBitmapToFile(Bitmap bitmap, String _file) {
        BufferedOutputStream os = null;
        final File file = new File(_file);
        final File parentFile = file.getParentFile();
        // A failed mkdirs only shows a toast; the write is still tried, and its exception leads to
        // the false result.
        if (!parentFile.exists()) {
            if (!parentFile.mkdirs()) {
                ToastUtils.getInstance().show("文件创建失败");
            }
        }
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
