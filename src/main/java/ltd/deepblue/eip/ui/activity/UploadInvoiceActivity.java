/*
 * Lets the user turn a photographed invoice into a saved record. initData resolves the image path
 * and the model from the intent, then runs findViews, initListeners and setupByCategory in that
 * order. setupByCategory picks a form layout from the model's category code and posts the
 * compressed image, either through recognizeInvoiceImage or uploadRecognizedInvoice. Both fill the
 * form from the response and can replace invoiceItem with the server's copy. The top-bar submit
 * button either sends the edited model through updateInvoice or posts a fresh multipart upload
 * through uploadTrainInvoice. On success the returned item is stored in SessionCache under "temp"
 * and InvoiceDetailsActivity opens on it before this screen finishes.
 */
package ltd.deepblue.eip.ui.activity;

import io.reactivex.observers.DisposableObserver;
import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.JsonSyntaxException;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import java.io.EOFException;
import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.AppConfig;
import ltd.deepblue.eip.event.bus.InvoiceUpdatedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.api2.InvoiceApi3;
import ltd.deepblue.eip.exception.TokenRefreshException;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.DatePickerFactory;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.database2.DatabaseNotInitializedException;
import ltd.deepblue.eip.http.model.folder.InvoiceFolderModel;
import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.InvoiceTitleRequest;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.ContentTypeDialog;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.PinchImageView;
import ltd.deepblue.wallet.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class UploadInvoiceActivity extends DataBindingActivity<ViewDataBinding> {

    private PinchImageView picView;

    private LinearLayout selectLayout;

    private TextView typeNameText;

    private TextView sumLabel;

    private TextView makeDateText;
    private TextView rephotographText;
    private RadioButton unitRadio;

    private RelativeLayout typeLayout;
    private RelativeLayout sumLayout;
    private RelativeLayout invoiceCodeLayout;
    private RelativeLayout invoiceNumberLayout;
    private RelativeLayout makeDateLayout;

    private View sumDivider;
    private View invoiceCodeDivider;
    private View invoiceNumberDivider;
    private View makeDateDivider;

    private EditText remarksEdit;
    private EditText sumEdit;
    private EditText invoiceCodeEdit;
    private EditText invoiceNumberEdit;

    private TextView ocrTipsText;

    private LinearLayout makeDateSelectLayout;

    private TimePickerView datePicker;
    private RelativeLayout countLayout;
    private EditText countEdit;
    private View countDivider;
    private Button submitButton;

    /**
     * Local path or URL of the invoice image; initData takes it from the "path" extra or, failing
     * that, from the model's picture, and every upload compresses the file at this path.
     */
    private String picturePath = null;
    /**
     * Working invoice model: it starts as the "model" extra (or an empty model) and is replaced
     * wholesale by recognition or upload responses, so later edits and submits act on the server's
     * copy.
     */
    private InvoiceItemModel invoiceItem;
    /**
     * Set from unitRadio on each submit: 1 when checked, 2 otherwise. It is sent as the
     * InvoiceProperty field or copied into the model.
     */
    private int invoiceProperty = 1;
    /**
     * Type id chosen in the type picker or taken from recognition; the "-1" default is non-empty,
     * so updateInvoice copies it into the model unless something has set it to an empty string.
     */
    private String invoiceType = "-1";
    /**
     * Loading message for the recognition request; setupByCategory assigns it before each call to
     * recognizeInvoiceImage, which passes it to its LoadingObserver.
     */
    String recognizeTip;
    private RelativeLayout trainNumberLayout;
    private RelativeLayout trainDepartureLayout;
    private RelativeLayout trainDestinationLayout;
    private RelativeLayout passengerNameLayout;
    private View trainNumberDivider;
    private View trainDepartureDivider;
    private View trainDestinationDivider;
    private View passengerNameDivider;
    private EditText trainNumberEdit;
    private EditText trainDepartureEdit;
    private EditText trainDestinationEdit;
    private EditText passengerNameEdit;
    /**
     * Created fresh in the onStart of uploadRecognizedInvoice and uploadTrainInvoice and dismissed
     * when their requests end; null until one of them has started.
     */
    private MessageLoadingDialog loadingDialog;


    /**
     * Layout used for category "900": hides the code and number rows, shows count, sum and date,
     * relabels the sum as a ticket price, and keeps the four train and passenger rows hidden as
     * well.
     */
    private void showTrainTicketLayout() {
        invoiceCodeDivider.setVisibility(View.GONE);
        invoiceNumberDivider.setVisibility(View.GONE);

        invoiceCodeLayout.setVisibility(View.GONE);
        invoiceNumberLayout.setVisibility(View.GONE);

        countLayout.setVisibility(View.VISIBLE);
        countDivider.setVisibility(View.VISIBLE);

        sumLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);

        sumDivider.setVisibility(View.VISIBLE);
        makeDateDivider.setVisibility(View.VISIBLE);

        sumLabel.setText(R.string.eip_ticket_price);
        sumEdit.setHint(R.string.eip_ticket_price_hint);

        trainNumberLayout.setVisibility(View.GONE);
        trainDepartureLayout.setVisibility(View.GONE);
        trainDestinationLayout.setVisibility(View.GONE);
        passengerNameLayout.setVisibility(View.GONE);

        trainNumberDivider.setVisibility(View.GONE);
        trainDepartureDivider.setVisibility(View.GONE);
        trainDestinationDivider.setVisibility(View.GONE);
        passengerNameDivider.setVisibility(View.GONE);
    }

    /**
     * Binds every view field and must run before initListeners and setupByCategory, which use
     * these references without null checks.
     */
    private void findViews() {

        selectLayout = findViewById(R.id.btn_select);
        typeLayout = findViewById(R.id.btn_type);
        makeDateSelectLayout = findViewById(R.id.btn_make_date_select);
        typeNameText = findViewById(R.id.tv_type_name);
        sumLabel = findViewById(R.id.tv_sum);
        makeDateText = findViewById(R.id.tv_make_date);
        rephotographText = findViewById(R.id.tv_rephotograph);
        // The re-shoot link starts hidden; its click listener is still registered in
        // initListeners.
        rephotographText.setVisibility(View.GONE);
        unitRadio = (RadioButton) findViewById(R.id.rbUnit);

        sumLayout = findViewById(R.id.rl_sum);
        invoiceCodeLayout = findViewById(R.id.rl_invoice_code);
        invoiceNumberLayout = findViewById(R.id.rl_invoice_number);
        makeDateLayout = findViewById(R.id.rl_make_date);

        sumDivider = findViewById(R.id.v_sum);
        invoiceCodeDivider = findViewById(R.id.v_invoice_code);
        invoiceNumberDivider = findViewById(R.id.v_invoice_number);
        makeDateDivider = findViewById(R.id.v_make_date);

        countLayout = findViewById(R.id.rl_count);
        countDivider = findViewById(R.id.v_count);

        trainNumberEdit = findViewById(R.id.ed_train_number);
        trainDepartureEdit = findViewById(R.id.ed_train_departure);
        trainDestinationEdit = findViewById(R.id.ed_train_destination);
        passengerNameEdit = findViewById(R.id.ed_passenger_name);

        trainNumberLayout = findViewById(R.id.rl_train_number);
        trainDepartureLayout = findViewById(R.id.rl_train_departure);
        trainDestinationLayout = findViewById(R.id.rl_train_destination);
        passengerNameLayout = findViewById(R.id.rl_passenger_name);

        trainNumberDivider = findViewById(R.id.v_train_number);
        trainDepartureDivider = findViewById(R.id.v_train_departure);
        trainDestinationDivider = findViewById(R.id.v_train_destination);
        passengerNameDivider = findViewById(R.id.v_passenger_name);

        ocrTipsText = findViewById(R.id.tvOCRTips);

        picView = findViewById(R.id.iv_pic);

        remarksEdit = findViewById(R.id.ed_remarks);
        sumEdit = findViewById(R.id.ed_sum);
        // Applied to both numeric inputs (sum here, count below), so the same blur-time rule from
        // AppUtils covers each of them.
        AppUtils.enforceNonZeroOnBlur(sumEdit);
        invoiceCodeEdit = findViewById(R.id.ed_invoice_code);
        invoiceNumberEdit = findViewById(R.id.ed_invoice_number);
        countEdit = findViewById(R.id.ed_count);
        AppUtils.enforceNonZeroOnBlur(countEdit);
        // Reassigns makeDateText from tv_make_date to btn_make_date, so every later read, write
        // and enable call on the date text targets btn_make_date.
        makeDateText = findViewById(R.id.btn_make_date);
        makeDateLayout = findViewById(R.id.rl_make_date);
        // The image is only drawn when a path exists; initData has already finished the screen
        // when none could be found.
        if (!TextUtils.isEmpty(picturePath)) {
            ImageLoader.loadUrl(picView, picturePath);
        }

        // VIP sessions hide the property row and uncheck unitRadio, so their submits always
        // compute invoiceProperty = 2.
        if (SessionCache.getInstance().isVip()) {
            findViewById(R.id.btn_property).setVisibility(View.GONE);
            findViewById(R.id.v_property_divide_line).setVisibility(View.GONE);
            unitRadio.setChecked(false);
        }
    }

    /**
     * Wires every input and the submit button; it also builds datePicker, which the recognition
     * success handler later calls setDate on, so it has to run before setupByCategory.
     */
    private void initListeners() {
        // Must come before the listeners below, whose lambdas call datePicker.show without a null
        // check.
        initDatePicker();

        makeDateLayout.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            // Hides the soft keyboard first so it does not cover the picker.
            datePicker.show(makeDateText);
        });

        selectLayout.setOnClickListener(v -> showInvoiceTypePicker(v));

        typeLayout.setOnClickListener(v -> showInvoiceTypePicker(v));

        // The submit button is created here rather than in the layout; the sum watcher below
        // toggles its enabled state.
        submitButton = topBar.addRightTextButton("上传", QMUIViewHelper.generateViewId());
        submitButton.setOnClickListener(view -> {

            // All fields are read and trimmed at click time, so edits made after recognition are
            // what get submitted.
            String invoiceTotal = sumEdit.getText().toString().trim();
            String remark = remarksEdit.getText().toString().trim();
            String invoiceCode = invoiceCodeEdit.getText().toString().trim();
            String invoiceNumber = invoiceNumberEdit.getText().toString().trim();
            String makeDate = makeDateText.getText().toString().trim();
            String typeName = typeNameText.getText().toString().trim();

            // Rejects an empty total and the four literal zero spellings listed; another zero form
            // such as "00" or "0.000" passes this check.
            if (TextUtils.isEmpty(invoiceTotal) || invoiceTotal.equals("0") || invoiceTotal.equals("0.") || invoiceTotal.equals("0.0") || invoiceTotal.equals("0.00")) {
                ToastHelper.show(R.string.eip_sum_not_null_tips);
                return;
            }

            // The date is required for both submit paths; the "2" prefix check applied later may
            // still drop it from the request.
            if (TextUtils.isEmpty(makeDate)) {
                ToastHelper.show("请填写开票日期");
                return;
            }

            if (unitRadio.isChecked()) {
                invoiceProperty = 1;
            } else {
                invoiceProperty = 2;
            }

            // Category "999" posts the image again with the form values as a new upload; every
            // other code sends the current invoiceItem as an update.
            if (invoiceItem.getInvoiceCategoryCode().equals("999")) {
                uploadTrainInvoice(invoiceTotal, remark, typeName, makeDate);
            } else {
                updateInvoice(invoiceTotal, remark, typeName, invoiceCode, invoiceNumber, makeDate);
            }

        });

        makeDateText.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            datePicker.show(v);
        });

        sumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Ties the submit button to the raw sum text; any single character, including a
                // space or "0", enables it, and the zero check at click time catches the listed
                // zero spellings.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        invoiceCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // a 12-digit code of the form 0xxxxxxxxx11 brings up the electronic invoice hint
                if (s.length() == 12) {
                    // For example "012345678911" matches: index 0 is '0' and indexes 10 and 11 are
                    // '1'. afterTextChanged also fires for setText, so a recognised code of that
                    // shape shows the dialog too.
                    if (s.charAt(0) == '0' && s.charAt(10) == '1' && s.charAt(11) == '1') {
                        showElectronicInvoiceDialog(false);
                    }
                }
            }
        });

        rephotographText.setOnClickListener(view -> {
            // Maps the category to the camera index: "901" gives 2, "900" gives 0 and anything
            // else gives 1. This screen then finishes, so the camera flow starts over.
            CameraActivity.startWithIndex(this,
                    invoiceItem.getInvoiceCategoryCode().equals("901") ? 2 : invoiceItem.getInvoiceCategoryCode().equals("900") ? 0 : 1
            );
            finish();
        });

    }

    /**
     * Recognition path used for category codes outside the switch in setupByCategory. It uploads
     * the image alone, then either opens details, shows a dialog, or fills and locks form fields
     * depending on ResCode and the returned model's flags.
     */
    private void uploadRecognizedInvoice() {

        // The image is scaled to fit within AppConfig.maxImageWidth on both sides; if compression
        // yields no file the screen cannot continue, so it finishes.
        File file = AppUtils.compressImageToFile(picturePath, (int) AppConfig.maxImageWidth, (int) AppConfig.maxImageWidth);
        if (file == null || !file.exists()) {
            ToastHelper.show(R.string.eip_update_pic_fail);
            finish();
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("File", file.getName(), requestBody);
        // Only the file, WithoutUser and the category code are sent; the form values go later
        // through updateInvoice.
        builder.addFormDataPart("WithoutUser", "true");
        builder.addFormDataPart("InvoiceCategoryCode", invoiceItem.getInvoiceCategoryCode());

        addDisposable(InvoiceApi2.getInvoiceService().createInvoiceByImage(builder.build())
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new DisposableObserver<CreateInvoiceResponse>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        loadingDialog = new MessageLoadingDialog(UploadInvoiceActivity.this, R.style.dialog_for_loading);
                        loadingDialog.show();
                    }

                    @Override
                    public void onError(Throwable t) {

                        // Each check below can overwrite msg, so the last matching type decides
                        // the text. A JsonSyntaxException ends with the data-failure string, and a
                        // TokenRefreshException keeps its own message while also sending the user
                        // to the login page.
                        String msg = t.getMessage();
                        com.orhanobut.logger.Logger.e(msg);
                        if (t instanceof TokenRefreshException) {
                            App.getInstance().toLoginPage();
                        }

                        if (t instanceof HttpException) {
                            msg = ResourceUtils.getString(R.string.eip_request_fail);
                        }
                        if (t instanceof ConnectException || t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
                            msg = ResourceUtils.getString(R.string.eip_request_fail);
                        }
                        if (t instanceof EOFException || t instanceof JsonSyntaxException) {
                            msg = ResourceUtils.getString(R.string.eip_data_fail);
                        }

                        // Any non-empty message is toasted and closes the screen; a
                        // DatabaseNotInitializedException and an empty message leave the screen
                        // open with no toast.
                        if (!(t instanceof DatabaseNotInitializedException) && !TextUtils.isEmpty(msg)) {
                            ToastUtils.getInstance().show(msg);
                            finish();
                        }
                        // Dismissed after the toast and finish check; the null guard covers an
                        // error that arrives before onStart has built the dialog.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(CreateInvoiceResponse createInvoiceItem) {

                        // The dialog is dismissed before the ResCode branches, so every outcome
                        // below runs without the loading overlay.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        // invoiceItem is only replaced when the response carries data; a response
                        // without data keeps the previous model and shows nothing further.
                        if (createInvoiceItem.getData() != null) {
                            invoiceItem = createInvoiceItem.getData();
                            // ResCode is read from the wrapper, not the data; 1054 and 1000 get
                            // their own branches and any other code only shows the server message.
                            int resCode = createInvoiceItem.ResCode;
                            if (1054 == resCode) {

                                // The left button closes the screen; the right button opens
                                // details on the returned item, which the assignment above has
                                // already put into invoiceItem.
                                DialogBuilder builder = new DialogBuilder(getActivity());
                                builder.setTitle("该发票已存在");
                                builder.setLeftListener((DialogBuilder.LeftClickListener) v -> {
                                    UploadInvoiceActivity.this.finish();
                                });
                                builder.setRightButton("查看", v -> {
                                    ArrayList<InvoiceItemModel> items = new ArrayList<>();
                                    items.add(invoiceItem);
                                    // Details are handed over through SessionCache under the
                                    // "temp" key with index 0, the same handoff every success path
                                    // here uses.
                                    SessionCache.getInstance().putInvoiceItems("temp", items);
                                    InvoiceDetailsActivity.start(UploadInvoiceActivity.this, "temp", 0);
                                    UploadInvoiceActivity.this.finish();

                                });
                                ConfirmDialog confirmDialog = builder.create(R.style.Base_Dialog2);
                                confirmDialog.show();
                                confirmDialog.setOnKeyListener((dialog, keyCode, event) -> {
                                    // Pressing back closes the screen as well as the dialog;
                                    // returning false lets the dialog still handle the key itself.
                                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                                        confirmDialog.dismiss();
                                        UploadInvoiceActivity.this.finish();
                                    }
                                    return false;
                                });
                                // Returning here skips the 1000 branch and the message toast for
                                // this response.
                                return;
                            }

                            if (1000 == resCode) {
                                // InvoiceValidate == 1 skips the form entirely and goes straight
                                // to details.
                                if(invoiceItem.InvoiceValidate == 1) {
                                    // 已经验真显示结果
                                    ArrayList<InvoiceItemModel> items = new ArrayList<>();
                                    items.add(invoiceItem);
                                    SessionCache.getInstance().putInvoiceItems("temp", items);
                                    InvoiceDetailsActivity.start(UploadInvoiceActivity.this, "temp", 0);
                                    UploadInvoiceActivity.this.finish();
                                } else {
                                    // 不是纸质票提示传输文件
                                    if (!invoiceItem.isPaperInvoice()) {
                                        showElectronicInvoiceDialog(false);
                                        return;
                                    }

                                    // Each field below is filled only when the server sent a
                                    // value, and is locked only when its matching getDisableEdit
                                    // flag is also true.
                                    if (!TextUtils.isEmpty(invoiceItem.InvoiceCode)) {
                                        invoiceCodeEdit.setText(invoiceItem.InvoiceCode);

                                        if (invoiceItem.getDisableEditInvoiceCode()) {
                                            invoiceCodeEdit.setEnabled(false);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(invoiceItem.InvoiceNumber)) {
                                        if (invoiceItem.getDisableEditInvoiceNumber()) {
                                            invoiceNumberEdit.setEnabled(false);
                                        }

                                        invoiceNumberEdit.setText(invoiceItem.InvoiceNumber);
                                    }

                                    if (!TextUtils.isEmpty(invoiceItem.InvoiceDate)) {
                                        if (invoiceItem.getDisableEditInvoiceDate()) {
                                            makeDateText.setEnabled(false);
                                            // Both the date text and its row are disabled, so
                                            // neither click listener can open the picker.
                                            makeDateLayout.setEnabled(false);
                                        }
                                        makeDateText.setText(invoiceItem.InvoiceDate);
                                    }

                                    // "0" and "0.00" are treated as no amount and leave the sum
                                    // field untouched; "0.0" or "0.000" would still be written in.
                                    if (!TextUtils.isEmpty(invoiceItem.FAmount) && !invoiceItem.FAmount.equals("0") && !invoiceItem.FAmount.equals("0.00")) {
                                        if (invoiceItem.getDisableEditAmount()) {
                                            sumEdit.setEnabled(false);
                                        }
                                        sumEdit.setText(invoiceItem.FAmount);
                                    }

                                    // The dialog lists possible reasons the invoice details could
                                    // not be fetched and is shown whenever HasCodeInfo is true;
                                    // with the left button hidden it only offers the right button.
                                    if (invoiceItem.HasCodeInfo) {
                                        DialogBuilder dialogBuilder = new DialogBuilder(getActivity());
                                        dialogBuilder.setMessage("(1)开票日期超过1年；\n" +
                                                "(2)开票日期是今天，最快可以于次日获取发票信息；\n" +
                                                "(3)不是增值税发票管理新系统开具的发票；");
                                        dialogBuilder.setTitle("发票信息获取失败，可能原因：");
                                        dialogBuilder.hideLeftButton();
                                        dialogBuilder.create().show();
                                    }
                                }
                            } else if (!TextUtils.isEmpty(createInvoiceItem.getMsg())) {
                                ToastUtils.getInstance().show(createInvoiceItem.getMsg());
                                UploadInvoiceActivity.this.finish();
                            }
                        }
                    }
                }));
    }

    /**
     * Chooses a layout and the recognition call from the category code. "999" does neither
     * request, and codes outside the switch use uploadRecognizedInvoice.
     */
    private void setupByCategory() {
        if (invoiceItem == null) {
            // A screen started without a model still gets one, so later code can set fields on
            // invoiceItem.
            invoiceItem = new InvoiceItemModel();
        }

        switch (invoiceItem.getInvoiceCategoryCode()) {
            case "900":
                showTrainTicketLayout();
                recognizeTip = "正在识别火车票信息";
                recognizeInvoiceImage();
                break;

            case "901":
                showSimpleInvoiceLayout();
                recognizeTip = "正在识别的士票信息";
                recognizeInvoiceImage();
                break;
            case "10":
                recognizeTip = "正在识别发票信息";
                showFullInvoiceLayout();
                recognizeInvoiceImage();
                break;
            case "898":
                recognizeTip = "正在识别发票信息";
                showSimpleInvoiceLayout();
                recognizeInvoiceImage();
                break;
            case "999":
                showFullInvoiceLayout();
                break;
            default:
                // The upload starts before the full layout is applied; the response is handled
                // later through the observer, after this switch has returned.
                uploadRecognizedInvoice();
                showFullInvoiceLayout();
                break;
        }
    }

    /**
     * Sends the compressed image for recognition and copies every recognised field into the form.
     * The result also replaces invoiceItem and invoiceType, so a later update submit carries the
     * server's ids.
     */
    private void recognizeInvoiceImage() {
        File file = AppUtils.compressImageToFile(picturePath, (int) AppConfig.maxImageWidth, (int) AppConfig.maxImageWidth);
        if (file == null || !file.exists()) {
            ToastHelper.show(R.string.eip_update_pic_fail);
            finish();
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("File", file.getName(), requestBody);
        builder.addFormDataPart("WithoutUser", "true");
        // Unlike uploadRecognizedInvoice, a null category code is left out of the form instead of
        // being added.
        if (invoiceItem.getInvoiceCategoryCode() != null) {
            builder.addFormDataPart("InvoiceCategoryCode", invoiceItem.getInvoiceCategoryCode());
        }

        addDisposable(InvoiceApi2.getInvoiceService().createInvoiceByImage(builder.build())
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<CreateInvoiceResponse>(getActivity(), recognizeTip) {
            @Override
            public void onSuccess(CreateInvoiceResponse response) {
                // The tip text is chosen by the category of the model before this response
                // replaces it. The extra tvOCRTips1 line appears only for recognised category
                // "10".
                if (response.Data.HasRecognition == true) {
                    switch (invoiceItem.getInvoiceCategoryCode()) {
                        case "10":
                            ocrTipsText.setText("识别到发票信息，若信息有误，请重新拍照或手工填写");
                            findViewById(R.id.tvOCRTips1).setVisibility(View.VISIBLE);
                            break;
                        case "900":
                            ocrTipsText.setText("识别到火车票信息，若信息有误，请重新拍照或手工填写");
                            break;
                        case "901":
                            ocrTipsText.setText("识别到的士票信息，若信息有误，请重新拍照或手工填写");
                            break;
                        default:
                            ocrTipsText.setText("识别到发票信息，若信息有误，请重新拍照或手工填写");
                            break;
                    }
                } else {
                    switch (invoiceItem.getInvoiceCategoryCode()) {
                        case "10":
                            ocrTipsText.setText("未识别到发票信息，请重新拍照或手工填写");
                            break;
                        case "900":
                            ocrTipsText.setText("未识别到火车票信息，请重新拍照或手工填写");
                            break;
                        case "901":
                            ocrTipsText.setText("未识别到的士票信息，请重新拍照或手工填写");
                            break;
                        default:
                            ocrTipsText.setText("未识别到发票信息，请重新拍照或手工填写");
                            break;
                    }
                }
                ocrTipsText.setVisibility(View.VISIBLE);

                CreateInvoiceItem item = response.getData();

                // The CreateInvoiceItem is stored as invoiceItem, and its InvoiceType becomes the
                // type sent on submit until the picker changes it.
                invoiceItem = item;
                invoiceType = item.InvoiceType;

                // A zero Amount leaves whatever the user already typed; the other fields are
                // overwritten even when the response holds null or empty values.
                if (item.Amount.doubleValue() != 0) {
                    sumEdit.setText(item.Amount.toString());
                }
                makeDateText.setText(item.InvoiceDate);
                typeNameText.setText(item.InvoiceTypeName);
                invoiceCodeEdit.setText(item.InvoiceCode);
                invoiceNumberEdit.setText(item.getInvoiceNumber());
                countEdit.setText(item.InvoiceCount);

                // The picker is moved to the recognised date. A null date or one not in yyyy-MM-dd
                // form, for example an empty string, falls back to the current date.
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                Date makeDate;

                try {
                    makeDate = dft.parse(item.InvoiceDate);
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                    makeDate = new Date();
                }

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(makeDate);
                datePicker.setDate(calendar);
            }
        }));

    }

    /**
     * Update path for every category but "999": it copies the form onto invoiceItem and sends the
     * model itself rather than the image. Empty code, number, type name or total keep the model's
     * existing values; remark and property are always overwritten.
     */
    private void updateInvoice(String invoiceTotal, String remark, String typeName, String invoiceCode,
                               String invoiceNumber, String makeDate) {
        if (!TextUtils.isEmpty(invoiceTotal)) {
            invoiceItem.setAmount(invoiceTotal);
        }
        invoiceItem.setInvoicePurpose(remark);
        invoiceItem.setInvoiceProperty(invoiceProperty);
        if (!TextUtils.isEmpty(invoiceCode)) {
            invoiceItem.setInvoiceCode(invoiceCode);
        }
        if (!TextUtils.isEmpty(typeName)) {
            invoiceItem.setInvoiceTypeName(typeName);
        }

        if (!TextUtils.isEmpty(invoiceType)) {
            invoiceItem.setInvoiceType(invoiceType);
        }

        if (!TextUtils.isEmpty(invoiceNumber)) {
            invoiceItem.setInvoiceNumber(invoiceNumber);
        }
        // A date not starting with '2' is ignored, leaving the model's date unchanged, while the
        // multipart path simply omits it.
        if (!TextUtils.isEmpty(makeDate)) {
            if (makeDate.startsWith("2")) {
                invoiceItem.setInvoiceDate(makeDate);
            }
        }

        // The model is filed into the folder currently open in SessionCache when that folder has a
        // non-empty id.
        InvoiceFolderModel folderModel = SessionCache.getInstance().getCurrentFolder();

        if (folderModel != null && !TextUtils.isEmpty(folderModel.getId())) {
            invoiceItem.setInvoiceFolderId(folderModel.getId());
        }

        // Blank or non-numeric count text throws and leaves count at 0. Both that and a typed 0
        // rewrite the field to "1", so "" is sent as "1" while "-3" is sent as typed.
        int count = 0;

        try {
            count = Integer.valueOf(countEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (count == 0) {
            countEdit.setText("1");
            countEdit.setSelection(1);
        }
        // Read back from the field after the normalisation above, so the sent count matches what
        // the user now sees.
        invoiceItem.InvoiceCount = countEdit.getText().toString();

        InvoiceApi2.getInvoiceService().updateInvoice(invoiceItem)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribe(new LoadingObserver<UpdateInvoiceResponse>(UploadInvoiceActivity.this) {


                    @Override
                    public void onSuccess(UpdateInvoiceResponse response) {
                        // The success toast shows on every success, but navigation happens only
                        // when the response carries data; otherwise the screen stays open.
                        ToastHelper.show(R.string.eip_success);
                        if (response != null && response.Data != null) {
                            List<InvoiceItemModel> itemList = new ArrayList<>();
                            itemList.add(response.getData());
                            SessionCache.getInstance().putInvoiceItems("temp", itemList);
                            InvoiceDetailsActivity.start(UploadInvoiceActivity.this, "temp", 0);
                            UploadInvoiceActivity.this.finish();
                        }
                    }

                });

    }

    private void initDatePicker() {

        // DatePickerFactory builds the picker; recognition and both date click listeners depend on
        // this field being set first.
        datePicker = DatePickerFactory.create(this);

    }

    /**
     * Shows sum, code, number and date rows with the VAT-total hint and keeps the train rows
     * hidden. It changes only the count divider's visibility, not the count row's, and leaves
     * sumLabel as it was.
     */
    private void showFullInvoiceLayout() {

        sumLayout.setVisibility(View.VISIBLE);
        invoiceCodeLayout.setVisibility(View.VISIBLE);
        invoiceNumberLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);

        sumDivider.setVisibility(View.VISIBLE);
        invoiceCodeDivider.setVisibility(View.VISIBLE);
        invoiceNumberDivider.setVisibility(View.VISIBLE);
        makeDateDivider.setVisibility(View.VISIBLE);

        countDivider.setVisibility(View.VISIBLE);

        sumEdit.setHint("请输入价税合计");

        trainNumberLayout.setVisibility(View.GONE);
        trainDepartureLayout.setVisibility(View.GONE);
        trainDestinationLayout.setVisibility(View.GONE);
        passengerNameLayout.setVisibility(View.GONE);

        trainNumberDivider.setVisibility(View.GONE);
        trainDepartureDivider.setVisibility(View.GONE);
        trainDestinationDivider.setVisibility(View.GONE);
        passengerNameDivider.setVisibility(View.GONE);

        // An already validated invoice gets its amount, code, number and date locked, and the date
        // select arrow hidden, so only the type, remark and property stay editable.
        if (invoiceItem.InvoiceValidate == 1) {
            sumDivider.setEnabled(false);
            sumEdit.setEnabled(false);

            invoiceCodeEdit.setEnabled(false);
            invoiceCodeLayout.setEnabled(false);
            invoiceCodeDivider.setEnabled(false);

            invoiceNumberEdit.setEnabled(false);
            invoiceNumberLayout.setEnabled(false);
            invoiceNumberDivider.setEnabled(false);

            makeDateText.setEnabled(false);
            makeDateDivider.setEnabled(false);
            makeDateLayout.setEnabled(false);
            makeDateSelectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used for "901" and "898": the same as the train-ticket layout except that the invoice code
     * and number rows stay visible.
     */
    private void showSimpleInvoiceLayout() {

        invoiceCodeDivider.setVisibility(View.VISIBLE);
        invoiceNumberDivider.setVisibility(View.VISIBLE);

        invoiceCodeLayout.setVisibility(View.VISIBLE);
        invoiceNumberLayout.setVisibility(View.VISIBLE);
        countLayout.setVisibility(View.VISIBLE);
        countDivider.setVisibility(View.VISIBLE);

        sumLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);

        sumDivider.setVisibility(View.VISIBLE);
        makeDateDivider.setVisibility(View.VISIBLE);

        sumLabel.setText(R.string.eip_ticket_price);
        sumEdit.setHint(R.string.eip_ticket_price_hint);

        trainNumberLayout.setVisibility(View.GONE);
        trainDepartureLayout.setVisibility(View.GONE);
        trainDestinationLayout.setVisibility(View.GONE);
        passengerNameLayout.setVisibility(View.GONE);

        trainNumberDivider.setVisibility(View.GONE);
        trainDepartureDivider.setVisibility(View.GONE);
        trainDestinationDivider.setVisibility(View.GONE);
        passengerNameDivider.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_upload;
    }

    @Override
    public void initData() {
        // Intent keys match those written by start; an empty path falls back to the model's
        // picture, and with neither the screen finishes before any view is bound.
        picturePath = getIntent().getStringExtra("path");
        invoiceItem = (InvoiceItemModel) getIntent().getSerializableExtra("model");

        if (TextUtils.isEmpty(picturePath)) {
            if (invoiceItem == null || TextUtils.isEmpty(invoiceItem.getPicture())) {
                finish();
                return;
            }
            picturePath = invoiceItem.getPicture();
        }

        // The order matters: views must be bound before listeners use them, and listeners
        // (including datePicker) must exist before setupByCategory triggers recognition.
        findViews();
        initListeners();
        setupByCategory();

    }

    //按钮点击实现逻辑
    private void showInvoiceTypePicker(View v) {

        // On a failed fetch nothing is cached and no dialog appears, so the next tap tries the
        // request again.
        if (SessionCache.getInstance().getInvoiceTypes() == null) {
            InvoiceApi3.getService().getChargeTypeTree(new InvoiceTitleRequest()).compose(LoginTransformers.ioToMainTransformer())
                    .subscribe(new BaseObserver<NewInvoiceTypesModel>() {
                        @Override
                        public void onSuccess(NewInvoiceTypesModel invoiceTypesModel) {

                            SessionCache.getInstance().setInvoiceTypes(invoiceTypesModel);
                            ContentTypeDialog contentDialog = new ContentTypeDialog(UploadInvoiceActivity.this, invoiceTypesModel, ((id, name) -> {
                                invoiceType = id;
                                typeNameText.setText(name);
                            }));
                            contentDialog.show();
                        }
                    });
        } else {

            NewInvoiceTypesModel invoiceTypesModel = SessionCache.getInstance().getInvoiceTypes();
            ContentTypeDialog contentDialog = new ContentTypeDialog(UploadInvoiceActivity.this, invoiceTypesModel, ((id, name) -> {
                invoiceType = id;
                typeNameText.setText(name);
            }));
            contentDialog.show();
        }

    }

    /**
     * Writes the "path" and "model" extras that initData reads; the model must be Serializable to
     * travel in the intent.
     */
    public static void start(Activity context, String sourcePath, InvoiceItemModel item) {
        Intent starter = new Intent(context, UploadInvoiceActivity.class);
        starter.putExtra("path", sourcePath);
        starter.putExtra("model", item);
        context.startActivity(starter);
    }

    /**
     * Suggests importing the electronic PDF instead. isFinish decides whether the left button also
     * closes this screen; both callers shown pass false.
     */
    private void showElectronicInvoiceDialog(boolean isFinish) {
        DialogBuilder dialogBuilder = new DialogBuilder(UploadInvoiceActivity.this.getActivity());
        dialogBuilder.setTitle("识别到电子发票");
        dialogBuilder.setMessage("如你拥有电子发票PDF文件，建议选择文件导入");
        dialogBuilder.setLeftListener((DialogBuilder.LeftClickListener) v -> {
            if (isFinish) {
                finish();
            }
        });
        // The help button opens the e-invoice help URL from SystemConfig in a web view without
        // dismissing this dialog.
        dialogBuilder.setRightButton("帮助说明", v -> {

            Intent i = new Intent(UploadInvoiceActivity.this, ExternalWebViewActivity.class);

            i.putExtra("url", SystemConfig.getInstance().getEinvoiceHelpUrl());

            startActivity(i);

        });
        ConfirmDialog confirmDialog = dialogBuilder.create(R.style.Base_Dialog2);
        confirmDialog.show();
    }

    /**
     * Submit path for category "999": it posts the image plus every form value as a new invoice
     * instead of updating the model. A compression failure only toasts and keeps the screen open,
     * so the user can try again.
     */
    private void uploadTrainInvoice(String invoiceTotal, String remark, String typeName, String makeDate) {
        File file = AppUtils.compressImageToFile(picturePath, (int) AppConfig.maxImageWidth, (int) AppConfig.maxImageWidth);
        if (file == null || !file.exists()) {
            ToastHelper.show(R.string.eip_update_pic_fail);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        builder.addFormDataPart("File", file.getName(), requestBody);
        // Amount, purpose, property, type name and type are always sent, with the property as its
        // decimal string, for example "2".
        builder.addFormDataPart("Amount", invoiceTotal);
        builder.addFormDataPart("InvoicePurpose", remark);
        builder.addFormDataPart("InvoiceProperty", "" + invoiceProperty);
        builder.addFormDataPart("InvoiceTypeName", typeName);
        builder.addFormDataPart("InvoiceType", invoiceType);
        builder.addFormDataPart("LatestMode", "1");
        // Optional fields are added only when their text is non-empty, so blank inputs are left
        // out of the request rather than sent empty.
        if (!TextUtils.isEmpty(trainNumberEdit.getText().toString())) {
            builder.addFormDataPart("TrainNumber", trainNumberEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(trainDepartureEdit.getText().toString())) {
            builder.addFormDataPart("TrainDeparture", trainDepartureEdit.getText().toString());
        }
        if (!TextUtils.isEmpty(trainDestinationEdit.getText().toString())) {
            builder.addFormDataPart("TrainDestination", trainDestinationEdit.getText().toString());
        }

        if (!TextUtils.isEmpty(passengerNameEdit.getText())) {
            builder.addFormDataPart("TrainUserName", passengerNameEdit.getText().toString());
        }

        // As in updateInvoice, a date not starting with '2' is not sent.
        if (!TextUtils.isEmpty(makeDate)) {
            if (makeDate.startsWith("2")) {
                builder.addFormDataPart("InvoiceDate", makeDate);
            }
        }
        if (!TextUtils.isEmpty(countEdit.getText()))
            builder.addFormDataPart("InvoiceCount", countEdit.getText().toString());
        if (!TextUtils.isEmpty(invoiceCodeEdit.getText()))
            builder.addFormDataPart("InvoiceCode", invoiceCodeEdit.getText().toString());
        if (!TextUtils.isEmpty(invoiceNumberEdit.getText()))
            builder.addFormDataPart("InvoiceNumber", invoiceNumberEdit.getText().toString());
        // InvoiceSource, InvoiceCategory and LatestMode are sent as the fixed values written here
        // on every call.
        builder.addFormDataPart("InvoiceSource", "4");
        builder.addFormDataPart("InvoiceCategory", "111");
        builder.addFormDataPart("InvoiceCategoryCode", invoiceItem.getInvoiceCategoryCode());

        InvoiceFolderModel folderModel = SessionCache.getInstance().getCurrentFolder();

        if (folderModel != null && !TextUtils.isEmpty(folderModel.getId())) {
            builder.addFormDataPart("InvoiceFolderId", folderModel.getId());
        }

        // The cast lets addDisposable hold the BaseObserver returned by subscribeWith, so the
        // request is tracked like the others.
        addDisposable((BaseObserver<CreateInvoiceResponse>) InvoiceApi2.getInvoiceService().createInvoiceByImage(builder.build())
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new BaseObserver<CreateInvoiceResponse>() {
                    @Override
                    protected void onStart() {
                        loadingDialog = new MessageLoadingDialog(UploadInvoiceActivity.this, R.style.dialog_for_loading);
                        loadingDialog.show();
                    }

                    @Override
                    public void onFinished() {
                        // onFinished dismisses the dialog built in onStart, with a null and
                        // showing guard.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(CreateInvoiceResponse response) {
                        ToastHelper.show(R.string.eip_success);
                        // Posts an InvoiceUpdatedEvent wrapped in a ValueHolder on the default
                        // EventBus before navigating, so other subscribers can refresh their
                        // lists.
                        ValueHolder<InvoiceUpdatedEvent> holder = new ValueHolder<>();
                        holder.value = new InvoiceUpdatedEvent();
                        EventBus.getDefault().post(holder);
                        List<InvoiceItemModel> list = new ArrayList<>();
                        list.add(response.getData());
                        SessionCache.getInstance().putInvoiceItems("temp", list);
                        InvoiceDetailsActivity.start(UploadInvoiceActivity.this, "temp", 0);
                        UploadInvoiceActivity.this.finish();
                    }

                }));

    }
}
