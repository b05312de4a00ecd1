/*
 * Shows a local PDF named by the "pic_file_path" intent extra and uploads it as an invoice, along
 * with the chosen invoice type, a unit/family property and a remark. initData runs the setup in
 * order: findViews, then bindListeners, then loadPdf. The upload button sends one multipart
 * request. A 1000 result stores the returned invoice in SessionCache under "temp" and opens
 * InvoiceDetailsActivity. A 1054 result offers the same view in a dialog. When the "isTempFile"
 * extra is true, the PDF is deleted on back and on a successful upload.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonSyntaxException;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import java.io.EOFException;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.api2.InvoiceApi3;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.database2.DatabaseNotInitializedException;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.InvoiceTitleRequest;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.ContentTypeDialog;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;

/**
 * Also acts as the PDF viewer's page, load, draw and error listener, so loadPdf can hand "this" to
 * every configurator callback.
 */
public class UploadInvoiceByPDFActivity extends DataBindingActivity<ViewDataBinding>
        implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener, OnErrorListener {
    /**
     * Set from the intent in initData and read again by uploadInvoice and deleteTempFile, so it
     * must stay unchanged after setup.
     */
    private String filePath = "";
    private PDFView pdfView;
    /**
     * Overwritten from the unit radio on every upload: 1 when unit is checked, 2 otherwise.
     */
    private int invoiceProperty = 1;

    private RelativeLayout typeLayout;
    private ImageButton btnBack;
    private Button btnUpload;

    private RadioButton unitRadio;

    private LinearLayout selectLayout;
    private TextView typeNameView;
    /**
     * Sent as the InvoiceType form field, so "-1" goes to the server if the user never picks a
     * type.
     */
    private String invoiceTypeCode = "-1";
    private EditText remarksEdit;
    /**
     * Replaced with a new dialog each time an upload starts; both the result path and the error
     * path dismiss it only if it is still showing.
     */
    private MessageLoadingDialog loadingDialog;

    /**
     * Both branches open the same ContentTypeDialog, whose callback stores the picked code and
     * shows the name in black. The cached tree is used when present; otherwise the tree is
     * fetched. The fetched result is not written to SessionCache here, so each tap fetches again
     * while the cache is empty.
     */
    private void showInvoiceTypePicker(View view){
        if (SessionCache.getInstance().getInvoiceTypes() == null) {
            InvoiceApi3.getService().getChargeTypeTree(new InvoiceTitleRequest())
                    .compose(LoginTransformers.ioToMainTransformer()).subscribe(new BaseObserver<NewInvoiceTypesModel>() {
                @Override
                public void onSuccess(NewInvoiceTypesModel result) {
                    new ContentTypeDialog(view.getContext(), result, (code1, name1) -> {
                        invoiceTypeCode = code1;
                        typeNameView.setText(name1);
                        typeNameView.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
                    }).show();
                }
            });
        } else {
            NewInvoiceTypesModel result = SessionCache.getInstance().getInvoiceTypes();
            new ContentTypeDialog(view.getContext(), result, (code1, name1) -> {
                invoiceTypeCode = code1;
                typeNameView.setText(name1);
                typeNameView.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            }).show();
        }
    }

    /**
     * Must run after findViews, because every listener here uses views that findViews looks up.
     */
    private void bindListeners(){
        btnBack.setOnClickListener(v -> {
            // The file is deleted after finish(); filePath still holds the path at that point.
            finish();
            deleteTempFile();
        });
        selectLayout.setOnClickListener(v -> {
            showInvoiceTypePicker(v);
        });
        typeLayout.setOnClickListener(v -> {
            showInvoiceTypePicker(v);
        });
        // This replaces the btn_upload view found in findViews, so the click handler is attached
        // to the top bar's text button instead.
        btnUpload = topBar.addRightTextButton("上传", QMUIViewHelper.generateViewId());
        btnUpload.setOnClickListener(v -> {
            String remark = remarksEdit.getText().toString().trim();
            if (invoiceProperty == -1) {
                ToastHelper.show(R.string.eip_choose_invoice_property);
                return;
            }
            // The remark is trimmed before sending, so a remark of only spaces goes as an empty
            // InvoicePurpose.
            uploadInvoice(remark, invoiceTypeCode + "");
        });
    }

    /**
     * The result of delete() is ignored. When the extra is absent or false, the file is kept.
     */
    private void deleteTempFile() {
        boolean isTemp = getIntent().getBooleanExtra("isTempFile", false);
        if (isTemp) {
            new File(filePath).delete();
        }
    }

    private void findViews() {
        pdfView = findViewById(R.id.iv_pdf_view);
        btnBack = findViewById(R.id.btn_back);
        selectLayout = findViewById(R.id.btn_select);
        typeLayout = findViewById(R.id.btn_type);
        typeNameView = findViewById(R.id.tv_type_name);
        btnUpload = findViewById(R.id.btn_upload);
        unitRadio = findViewById(R.id.rbUnit);
        RadioButton familyRadio = findViewById(R.id.rbFamily);
        remarksEdit = findViewById(R.id.ed_remarks);

        // For VIP sessions the property row and its divider are hidden and unit is unchecked, so
        // uploadInvoice sends InvoiceProperty 2 for these users.
        if(SessionCache.getInstance().isVip()){
            findViewById(R.id.btn_property).setVisibility(View.GONE);
            findViewById(R.id.v_property_divide_line).setVisibility(View.GONE);

            unitRadio.setChecked(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_upload_by_pdf;
    }

    @Override
    public void initData() {
        filePath = getIntent().getStringExtra("pic_file_path");
        // A null or empty path shows a toast and finishes. The return skips view lookup and PDF
        // loading, so no listeners are bound.
        if(TextUtils.isEmpty(filePath)){
            Toast.makeText(this, R.string.eip_file_not_exist, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        findViews();
        bindListeners();
        loadPdf(new File(filePath));
    }


    /**
     * Left empty; page changes need no handling because swipe is disabled and only the first page
     * is shown.
     */
    @Override
    public void onPageChanged(final int page, final int pageCount) {

    }

    @Override
    public void onLayerDrawn(final Canvas canvas, final float pageWidth, final float pageHeight, final int displayedPage) {
    }

    /**
     * Hides the viewer but leaves the form active, so an upload can still be attempted for a file
     * that failed to render.
     */
    @Override
    public void onError(Throwable t) {
        Toast.makeText(this, R.string.eip_loading_fail, Toast.LENGTH_SHORT).show();
        pdfView.setVisibility(View.INVISIBLE);
    }

    /**
     * 上传发票
     */
    private void uploadInvoice(String remark, String type) {

        File file = new File(filePath);
        // A missing file returns silently: no toast, and no loading dialog is shown because the
        // request is never built.
        if(!file.exists()) return;

        // file.length() is in bytes, so AppConfig.maxFileSize is compared as a byte count.
        if(file.length() > AppConfig.maxFileSize){
            ToastHelper.show(R.string.eip_pdf_file_too_large);
            return;
        }

        // The property is read here rather than from the radio's listener, so whatever radio state
        // exists at click time is what gets sent.
        if (unitRadio.isChecked()) {
            invoiceProperty = 1;
        } else {
            invoiceProperty = 2;
        }

        // The file is streamed as the "File" part with an application/pdf media type under its own
        // name. The remaining parts are plain text fields, with InvoiceSource and LatestMode
        // fixed.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/pdf"), file);
        String filename = file.getName();
        final MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("File", filename, fileBody);
        multipartBuilder.addFormDataPart("InvoicePurpose", remark);
        multipartBuilder.addFormDataPart("InvoiceProperty", invoiceProperty + "");
        multipartBuilder.addFormDataPart("InvoiceType", type);
        multipartBuilder.addFormDataPart("InvoiceSource", "3");

        multipartBuilder.addFormDataPart("LatestMode", "1");

        //判断用户是否有选择文件夹
        InvoiceFolderModel currentFolder = SessionCache.getInstance().getCurrentFolder();
        // The folder part is added only when a folder is selected and its id is non-empty;
        // otherwise the field is omitted entirely.
        if (currentFolder != null && !TextUtils.isEmpty(currentFolder.getId())) {
            multipartBuilder.addFormDataPart("InvoiceFolderId", currentFolder.getId());
        }

        // addDisposable takes the observer that subscribeWith returns. onStart runs when the
        // subscription begins, so the loading dialog appears before the request is sent.
        addDisposable(InvoiceApi2.getInvoiceService()
                .createInvoiceByImage(multipartBuilder.build())
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<CreateInvoiceResponse>() {
                    @Override
                    public void onNext(CreateInvoiceResponse createInvoiceResponse) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        final int resCode = createInvoiceResponse.ResCode;
                        // 1054 is handled as a duplicate invoice. The left button only closes this
                        // screen, while the right button opens the returned invoice. The temp file
                        // is not deleted on this path.
                        if (1054 == resCode) {
                            DialogBuilder builder = new DialogBuilder(UploadInvoiceByPDFActivity.this.getActivity());
                            builder.setTitle("该发票已存在");
                            builder.setLeftListener(new DialogBuilder.LeftClickListener() {
                                @Override
                                public void onClick(View view) {
                                    UploadInvoiceByPDFActivity.this.finish();
                                }
                            });
                            builder.setRightButton("查看", new DialogBuilder.RightClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A one-item list stored under "temp" lets
                                    // InvoiceDetailsActivity open it at index 0. The 1000 branch
                                    // repeats this hand-off.
                                    List<InvoiceItemModel> list = new ArrayList<>();
                                    list.add(createInvoiceResponse.getData());
                                    SessionCache.getInstance().putInvoiceItems("temp", list);
                                    InvoiceDetailsActivity.start(UploadInvoiceByPDFActivity.this, "temp", 0);
                                    UploadInvoiceByPDFActivity.this.finish();
                                }
                            });
                            final ConfirmDialog dialog = builder.create(R.style.Base_Dialog2);
                            dialog.show();
                            // The listener is attached after show(). Back dismisses the dialog and
                            // finishes the activity, and returning false leaves the key event
                            // unconsumed.
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                                        dialog.dismiss();
                                        UploadInvoiceByPDFActivity.this.finish();
                                    }
                                    return false;
                                }
                            });
                        } else if (1000 == resCode) {
                            ToastHelper.show(R.string.eip_success);
                            List<InvoiceItemModel> list = new ArrayList<>();
                            list.add(createInvoiceResponse.getData());
                            SessionCache.getInstance().putInvoiceItems("temp", list);
                            InvoiceDetailsActivity.start(UploadInvoiceByPDFActivity.this, "temp", 0);
                            finish();

                            deleteTempFile();
                        } else if (!TextUtils.isEmpty(createInvoiceResponse.getMsg())) {
                            ToastUtils.getInstance().show(createInvoiceResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw message is the default. Network failures (HTTP error, refused
                        // connection, unknown host, timeout) become the request-fail string, and
                        // EOF or JSON parse failures become the data-fail string.
                        // DatabaseNotInitializedException is checked last and clears the message,
                        // so no toast appears for it.
                        String errMsg = e.getMessage();
                        com.orhanobut.logger.Logger.e(errMsg);
                        // A TokenRefreshException also sends the user back to the login screen
                        // before the message is chosen.
                        if (e instanceof TokenRefreshException) {
                            App.getInstance().toLoginPage();
                        }
                        if (e instanceof HttpException
                                || e instanceof ConnectException
                                || e instanceof UnknownHostException
                                || e instanceof SocketTimeoutException) {
                            errMsg = App.getAppContext().getString(R.string.eip_request_fail);
                        } else if (e instanceof EOFException || e instanceof JsonSyntaxException) {
                            errMsg = App.getAppContext().getString(R.string.eip_data_fail);
                        }

                        if (e instanceof DatabaseNotInitializedException) {
                            errMsg = "";
                        }
                        if (!TextUtils.isEmpty(errMsg)) {
                            ToastUtils.getInstance().show(errMsg);
                        }
                        // Dismissing last means the loading dialog stays up while the login page
                        // is opened for a token failure.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Built with this activity as its context, so it belongs to this screen.
                        loadingDialog = new MessageLoadingDialog(UploadInvoiceByPDFActivity.this, R.style.dialog_for_loading);
                        loadingDialog.show();
                    }
                }));


    }

    /**
     * Left empty; nothing depends on load completion, because the form is usable before the PDF
     * renders.
     */
    @Override
    public void loadComplete(final int page) {
    }

    /**
     * Opens at page 0 with swipe disabled. This activity is registered for page change, load, draw
     * and error callbacks, so only onError has a visible effect.
     */
    private void loadPdf(final File pdfFile) {
        final PDFView.Configurator configurator = pdfView.fromFile(pdfFile);
        configurator.defaultPage(0);
        configurator.onPageChange(this);
        configurator.onLoad(this);
        configurator.onDraw(this);
        configurator.onError(this);
        configurator.enableSwipe(false);
        configurator.load();
    }
}
