/*
 * Lets the user correct an invoice item received in the launching intent and send the changes to
 * the server. initData reads the intent extras, then runs findViews, initListeners and
 * populateFields in that order: findViews already reads the item to decide on the count row, and
 * populateFields needs every view looked up. populateFields copies model values into the form,
 * locks fields that the model's flags or validation state forbid, and picks which rows show from
 * the paper flag and category code. Pressing the top bar save button runs an amount check, then
 * saveInvoice writes the form back into the shared invoiceItem, calls updateInvoice, posts the
 * result on the default EventBus and closes the screen.
 */
package ltd.deepblue.eip.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.event.InvoiceEditedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.InvoiceTypeHelper;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.DatePickerFactory;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.PinchImageView;
import ltd.deepblue.wallet.R;

/**
 * Implements the PDF viewer listeners, yet populateFields shows the image view and hides pdfView;
 * the callbacks here only redraw pdfView.
 */
public class EditInvoiceActivity extends DataBindingActivity<ViewDataBinding> implements OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {

    /**
     * Sends the item as a serializable extra and its Picture as the image path. No IsEntoDetail
     * extra is set, so initData leaves fromDetail at true for screens opened this way.
     */
    public static void start(Context context, InvoiceItemModel item) {

        Intent intent = new Intent(context, EditInvoiceActivity.class);
        intent.putExtra("model", item);
        intent.putExtra("filepath", item.Picture);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_edit;
    }

    private ImageButton backButton;
    private TextView typeNameText;
    private EditText remarksEdit;
    private EditText sumEdit;
    private TextView saveButton;
    /**
     * The model being edited. showInvoiceTypePicker swaps in the picked item and a successful save
     * swaps in the server's copy, so each read sees whichever was set last.
     */
    private InvoiceItemModel invoiceItem;
    private PinchImageView picImageView;
    private PDFView pdfView;
    private LinearLayout selectLayout;
    private RelativeLayout typeLayout;
    private RelativeLayout countLayout;
    private EditText countEdit;
    private View countDivider;
    private RadioButton unitRadio;
    private RadioButton familyRadio;
    private RelativeLayout sumLayout;
    private RelativeLayout invoiceCodeLayout;
    private RelativeLayout invoiceNumberLayout;
    private RelativeLayout makeDateLayout;
    private RelativeLayout trainNumberLayout;
    private RelativeLayout trainDepartureLayout;
    private RelativeLayout trainDestinationLayout;
    private RelativeLayout passengerNameLayout;
    private LinearLayout makeDateSelectLayout;
    private View sumDivider;
    private View invoiceCodeDivider;
    private View invoiceNumberDivider;
    private View makeDateDivider;
    private View trainNumberDivider;
    private View trainDepartureDivider;
    private View trainDestinationDivider;
    private View passengerNameDivider;
    private TextView makeDateButton;
    private EditText invoiceCodeEdit;
    private EditText invoiceNumberEdit;
    private TextView sumLabel;
    private EditText trainNumberEdit;
    private EditText trainDepartureEdit;
    private EditText trainDestinationEdit;
    private EditText passengerNameEdit;
    private com.bigkoo.pickerview.TimePickerView datePicker;
    /**
     * Image address taken from the filepath extra and loaded into picImageView by populateFields.
     */
    private String filePath = "";
    /**
     * Invoice date as first received. After a save it is written back onto the server's copy, so
     * the posted item keeps this date while ChangeDate carries the new one.
     */
    private String originalInvoiceDate = "";
    /**
     * Read from the IsEntoDetail extra; when true, a successful save also caches the result under
     * the temp key.
     */
    private boolean fromDetail = true;

    private void initDatePicker() {
        // The picker must exist before either date row is tapped; initListeners builds it here,
        // after the click handlers are attached.
        datePicker = DatePickerFactory.create(this);
    }

    private void initListeners() {
        // Back closes the screen without saving; edits remain only in the form.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The select button and the type row both open the same type picker.
        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceTypePicker(v);
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvoiceTypePicker(v);
            }
        });
        makeDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show(v);
            }
        });
        // Tapping anywhere on the date row opens the same picker and hands it makeDateButton, so
        // both entry points give the picker the same view.
        makeDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.show(makeDateButton);
            }
        });
        initDatePicker();
        // Only the amount field clears zero-like text on focus; every other field just moves the
        // cursor to the end.
        addZeroClearFocusListener(sumEdit);
        addSelectOnFocusListener(countEdit);
        addSelectOnFocusListener(invoiceCodeEdit);
        addSelectOnFocusListener(invoiceNumberEdit);
        addSelectOnFocusListener(trainNumberEdit);
        addSelectOnFocusListener(trainDepartureEdit);
        addSelectOnFocusListener(trainDestinationEdit);
        addSelectOnFocusListener(passengerNameEdit);
        addSelectOnFocusListener(remarksEdit);
    }

    private void populateFields() {
        if (invoiceItem == null) {
            return;
        }

        // A zero amount such as 0, 0., 0.0 or 0.00 is first written and then cleared, leaving the
        // field empty. An amount like 12.5 stays, with the cursor placed after its last character.
        if (!TextUtils.isEmpty(invoiceItem.getAmount())) {
            sumEdit.setText(invoiceItem.getAmount());
            sumEdit.setSelection(invoiceItem.getAmount().length());
            if (invoiceItem.getAmount().equals("0") || invoiceItem.getAmount().equals("0.") || invoiceItem.getAmount().equals("0.0") || invoiceItem.getAmount().equals("0.00")) {
                sumEdit.setText(null);
            }
        }
        // Each disable flag from the model locks its field together with its divider and row. For
        // the date, the picker shortcut is also hidden, and the disabled row and button no longer
        // react to taps.
        if (invoiceItem.getDisableEditAmount()) {
            sumDivider.setEnabled(false);
            sumEdit.setEnabled(false);
        }
        if (invoiceItem.getDisableEditInvoiceCode()) {
            invoiceCodeEdit.setEnabled(false);
            invoiceCodeLayout.setEnabled(false);
            invoiceCodeDivider.setEnabled(false);
        }
        if (invoiceItem.getDisableEditInvoiceNumber()) {
            invoiceNumberEdit.setEnabled(false);
            invoiceNumberLayout.setEnabled(false);
            invoiceNumberDivider.setEnabled(false);
        }
        if (invoiceItem.getDisableEditInvoiceDate()) {
            makeDateButton.setEnabled(false);
            makeDateDivider.setEnabled(false);
            makeDateLayout.setEnabled(false);
            makeDateSelectLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(invoiceItem.getInvoiceCode())) {
            invoiceCodeEdit.setText(invoiceItem.getInvoiceCode());
        }
        if (!TextUtils.isEmpty(invoiceItem.getInvoiceNumber())) {
            invoiceNumberEdit.setText(invoiceItem.getInvoiceNumber());
        }
        if (!TextUtils.isEmpty(invoiceItem.getInvoiceDate())) {
            makeDateButton.setText(invoiceItem.getInvoiceDate());
        }
        if (!TextUtils.isEmpty(invoiceItem.getInvoicePurpose())) {
            remarksEdit.setText(invoiceItem.getInvoicePurpose());
        }
        // For a type of -1 the choose-type prompt string is shown in gray; otherwise the type
        // name, when present, is shown in black.
        if ("-1".equals(invoiceItem.getInvoiceType())) {
            typeNameText.setText(R.string.eip_choose_invoice_type);
            typeNameText.setTextColor(ResourceUtils.getColor(R.color.eip_item_gray_pressed));
        } else if (!TextUtils.isEmpty(invoiceItem.getInvoiceTypeName())) {
            typeNameText.setText(invoiceItem.getInvoiceTypeName());
            typeNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
        }
        // The count text is copied straight from the model field, without the empty check the
        // other fields get.
        countEdit.setText(invoiceItem.InvoiceCount);
        // Properties 0, 1 and unknown values all check unitRadio, which is unchecked again for VIP
        // users. Only 2 checks familyRadio.
        switch (invoiceItem.getInvoiceProperty()) {
        case 0:
            unitRadio.setChecked(true);
            break;
        case 1:
            unitRadio.setChecked(true);
            break;
        case 2:
            familyRadio.setChecked(true);
            break;
        default:
            unitRadio.setChecked(true);
            break;
        }
        if (SessionCache.getInstance().isVip()) {
            unitRadio.setChecked(false);
        }
        // The invoice is shown as an image from filePath, and pdfView stays hidden.
        picImageView.setVisibility(View.VISIBLE);
        pdfView.setVisibility(View.GONE);

        ImageLoader.loadUrl(picImageView, filePath);

        // Train fields are filled, but every layout branch below hides their rows. Their text is
        // therefore only carried back to the model by saveInvoice.
        trainNumberEdit.setText(invoiceItem.getTrainNumber());
        trainDepartureEdit.setText(invoiceItem.getTrainDeparture());
        trainDestinationEdit.setText(invoiceItem.getTrainDestination());
        passengerNameEdit.setText(invoiceItem.getTrainUserName());

        // Paper invoices pick a layout by category code. For example, 900 hides the code and
        // number rows while 901 keeps them, and both relabel the amount as a ticket price; any
        // other code uses the default layout. Non-paper invoices hide every optional row.
        if (invoiceItem.isPaperInvoice()) {
            if ("900".equals(invoiceItem.getInvoiceCategoryCode())) {
                applyCategory900Layout();
            } else if ("901".equals(invoiceItem.getInvoiceCategoryCode())) {
                applyCategory901Layout();
            } else {
                applyDefaultPaperLayout();
            }
        } else {
            hideNonPaperLayouts();
        }
    }

    /**
     * Shows the amount, code, number and date rows with their dividers plus the count divider, and
     * hides the train rows. countLayout visibility is left as findViews set it.
     */
    private void applyDefaultPaperLayout() {
        sumLayout.setVisibility(View.VISIBLE);
        invoiceCodeLayout.setVisibility(View.VISIBLE);
        invoiceNumberLayout.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);

        sumDivider.setVisibility(View.VISIBLE);
        invoiceCodeDivider.setVisibility(View.VISIBLE);
        invoiceNumberDivider.setVisibility(View.VISIBLE);
        makeDateDivider.setVisibility(View.VISIBLE);
        countDivider.setVisibility(View.VISIBLE);

        trainNumberLayout.setVisibility(View.GONE);
        trainDepartureLayout.setVisibility(View.GONE);
        trainDestinationLayout.setVisibility(View.GONE);
        passengerNameLayout.setVisibility(View.GONE);

        trainNumberDivider.setVisibility(View.GONE);
        trainDepartureDivider.setVisibility(View.GONE);
        trainDestinationDivider.setVisibility(View.GONE);
        passengerNameDivider.setVisibility(View.GONE);

        // A validation state of 1 locks amount, code, number and date together, on top of any
        // per-field disable flags applied earlier in populateFields.
        if (invoiceItem.InvoiceValidate == 1) {
            sumDivider.setEnabled(false);
            sumEdit.setEnabled(false);
            invoiceCodeEdit.setEnabled(false);
            invoiceCodeLayout.setEnabled(false);
            invoiceCodeDivider.setEnabled(false);
            invoiceNumberEdit.setEnabled(false);
            invoiceNumberLayout.setEnabled(false);
            invoiceNumberDivider.setEnabled(false);
            makeDateButton.setEnabled(false);
            makeDateDivider.setEnabled(false);
            makeDateLayout.setEnabled(false);
            makeDateSelectLayout.setVisibility(View.GONE);
        } else {
            if (!invoiceItem.isPaperInvoice()) {
                sumDivider.setEnabled(false);
                sumEdit.setEnabled(false);
                invoiceCodeEdit.setEnabled(false);
                invoiceCodeLayout.setEnabled(false);
                invoiceCodeDivider.setEnabled(false);
                invoiceNumberEdit.setEnabled(false);
                invoiceNumberLayout.setEnabled(false);
                invoiceNumberDivider.setEnabled(false);
                makeDateButton.setEnabled(false);
                makeDateDivider.setEnabled(false);
                makeDateLayout.setEnabled(false);
                makeDateSelectLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ticket layout for category 901: the code, number, count, amount and date rows are shown, the
     * amount row is relabelled as a ticket price, and the train rows are hidden.
     */
    private void applyCategory901Layout() {
        invoiceCodeDivider.setVisibility(View.VISIBLE);
        invoiceNumberDivider.setVisibility(View.VISIBLE);
        invoiceCodeLayout.setVisibility(View.VISIBLE);
        invoiceNumberLayout.setVisibility(View.VISIBLE);
        countLayout.setVisibility(View.VISIBLE);
        countDivider.setVisibility(View.VISIBLE);
        sumLayout.setVisibility(View.VISIBLE);
        sumDivider.setVisibility(View.VISIBLE);
        makeDateLayout.setVisibility(View.VISIBLE);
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
     * Same as the 901 layout, except that the invoice code and number rows and their dividers are
     * hidden.
     */
    private void applyCategory900Layout() {
        invoiceCodeDivider.setVisibility(View.GONE);
        invoiceNumberDivider.setVisibility(View.GONE);
        invoiceNumberLayout.setVisibility(View.GONE);
        invoiceCodeLayout.setVisibility(View.GONE);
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
     * Hides the amount, code, number, date and train rows with their dividers. The count row is
     * left to findViews, which hides it for non-paper items that have a category.
     */
    private void hideNonPaperLayouts() {
        sumLayout.setVisibility(View.GONE);
        invoiceCodeLayout.setVisibility(View.GONE);
        invoiceNumberLayout.setVisibility(View.GONE);
        makeDateLayout.setVisibility(View.GONE);
        sumDivider.setVisibility(View.GONE);
        invoiceCodeDivider.setVisibility(View.GONE);
        invoiceNumberDivider.setVisibility(View.GONE);
        makeDateDivider.setVisibility(View.GONE);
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
    public void initData() {
        // The item must be read first: originalInvoiceDate is taken from it, and findViews reads
        // it to decide on the count row.
        invoiceItem = (InvoiceItemModel) getIntent().getSerializableExtra("model");
        originalInvoiceDate = invoiceItem.getInvoiceDate();
        filePath = getIntent().getStringExtra("filepath");
        fromDetail = getIntent().getBooleanExtra("IsEntoDetail", true);
        findViews();
        initListeners();
        populateFields();

        // The field now holds the top bar button created here, replacing the view findViews looked
        // up; only this button gets the save handler.
        saveButton = topBar.addRightTextButton("保存", QMUIViewHelper.generateViewId());
        saveButton.setOnClickListener(v -> {
            String remarks = remarksEdit.getText().toString().trim();
            String amount = sumEdit.getText().toString().trim();
            String invoiceCode = invoiceCodeEdit.getText().toString().trim();
            String invoiceNumber = invoiceNumberEdit.getText().toString().trim();
            String invoiceDate = makeDateButton.getText().toString().trim();
            // Non-paper items whose source is not -1 go straight to saveInvoice even with an empty
            // amount, and saveInvoice then keeps the model's amount. Every other item needs a
            // non-zero amount: empty, 0, 0., 0.0 or 0.00 show a tip and stop, while 0.5 is saved.
            if (!invoiceItem.isPaperInvoice() && invoiceItem.InvoiceSource != -1) {
                saveInvoice(amount, remarks, invoiceCode, invoiceNumber, invoiceDate);
            } else {
                if (TextUtils.isEmpty(amount) || amount.equals("0") || amount.equals("0.") || amount.equals("0.0") || amount.equals("0.00")) {
                    toastHelper.show(R.string.eip_sum_not_null_tips);
                    return;
                } else {
                    saveInvoice(amount, remarks, invoiceCode, invoiceNumber, invoiceDate);
                }
            }
        });
    }

    /**
     * Besides looking up views, sets input limits on the amount and count fields and applies two
     * item- and session-based rules, so invoiceItem must already be set.
     */
    public void findViews() {
        backButton = (ImageButton) findViewById(R.id.btn_back);
        typeNameText = (TextView) findViewById(R.id.tv_type_name);
        remarksEdit = (EditText) findViewById(R.id.ed_remarks);
        sumEdit = (EditText) findViewById(R.id.ed_sum);
        AppUtils.limitDecimalInput(sumEdit);
        sumLabel = (TextView) findViewById(R.id.tv_sum);
        TextView makeDateLabel = (TextView) findViewById(R.id.tv_make_date);
        trainNumberEdit = (EditText) findViewById(R.id.ed_train_number);
        trainDepartureEdit = (EditText) findViewById(R.id.ed_train_departure);
        trainDestinationEdit = (EditText) findViewById(R.id.ed_train_destination);
        passengerNameEdit = (EditText) findViewById(R.id.ed_passenger_name);
        saveButton = (TextView) findViewById(R.id.btn_save);
        picImageView = (PinchImageView) findViewById(R.id.iv_pic);
        pdfView = findViewById(R.id.iv_pdf_view);
        selectLayout = (LinearLayout) findViewById(R.id.btn_select);
        typeLayout = (RelativeLayout) findViewById(R.id.btn_type);

        countLayout = (RelativeLayout) findViewById(R.id.rl_count);
        countDivider = findViewById(R.id.v_count);

        // The count row is hidden only for non-paper items that have a non-empty category.
        if (!TextUtils.isEmpty(invoiceItem.getInvoiceCategory()) && !invoiceItem.isPaperInvoice()) {
            countLayout.setVisibility(View.GONE);
        }

        unitRadio = (RadioButton) findViewById(R.id.rbUnit);
        familyRadio = (RadioButton) findViewById(R.id.rbFamily);
        sumLayout = (RelativeLayout) findViewById(R.id.rl_sum);
        invoiceCodeLayout = (RelativeLayout) findViewById(R.id.rl_invoice_code);
        invoiceNumberLayout = (RelativeLayout) findViewById(R.id.rl_invoice_number);
        makeDateLayout = (RelativeLayout) findViewById(R.id.rl_make_date);
        trainNumberLayout = (RelativeLayout) findViewById(R.id.rl_train_number);
        trainDepartureLayout = (RelativeLayout) findViewById(R.id.rl_train_departure);
        trainDestinationLayout = (RelativeLayout) findViewById(R.id.rl_train_destination);
        passengerNameLayout = (RelativeLayout) findViewById(R.id.rl_passenger_name);
        makeDateSelectLayout = (LinearLayout) findViewById(R.id.btn_make_date_select);

        sumDivider = findViewById(R.id.v_sum);
        invoiceCodeDivider = findViewById(R.id.v_invoice_code);
        invoiceNumberDivider = findViewById(R.id.v_invoice_number);
        makeDateDivider = findViewById(R.id.v_make_date);
        trainNumberDivider = findViewById(R.id.v_train_number);
        trainDepartureDivider = findViewById(R.id.v_train_departure);
        trainDestinationDivider = findViewById(R.id.v_train_destination);
        passengerNameDivider = findViewById(R.id.v_passenger_name);

        invoiceCodeEdit = (EditText) findViewById(R.id.ed_invoice_code);
        invoiceNumberEdit = (EditText) findViewById(R.id.ed_invoice_number);

        countEdit = (EditText) findViewById(R.id.ed_count);
        AppUtils.enforceNonZeroOnBlur(countEdit);
        makeDateButton = (TextView) findViewById(R.id.btn_make_date);

        // Also unchecks unitRadio; populateFields does this again after setting the radio from the
        // model.
        if (SessionCache.getInstance().isVip()) {
            // 会员没有公费
            findViewById(R.id.btn_property).setVisibility(View.GONE);
            findViewById(R.id.v_property_divide_line).setVisibility(View.GONE);
            unitRadio.setChecked(false);
        }

    }

    @Override
    public void loadComplete(int nbPages) {
        pdfView.invalidate();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pdfView.invalidate();
    }

    /**
     * Nothing is drawn on top of PDF pages.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    /**
     * On gaining focus, text of exactly 0, 0.0 or 0.00 is cleared. Any other text keeps its value
     * and the cursor moves to the end; for example, 18.00 gets the cursor after its last zero.
     * Losing focus does nothing.
     */
    private void addZeroClearFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String value = editText.getText().toString();
                    if (TextUtils.isEmpty(value)) {
                        return;
                    } else if ("0".equals(value) || "0.0".equals(value) || "0.00".equals(value)) {
                        editText.setText("");
                        editText.setSelection(0);
                    } else {
                        editText.setSelection(value.length());
                    }
                }
            }
        });
    }

    /**
     * The picker receives the current item. On a selection the whole model is replaced by the
     * picked one, so any field saveInvoice does not overwrite is sent from that item. The loaded
     * list is ignored.
     */
    private void showInvoiceTypePicker(View v) {
        InvoiceTypeHelper.pickInvoiceType(v.getContext(), invoiceItem, new InvoiceItemsListener() {
            @Override
            public void onItemSelected(InvoiceItemModel selectedItem, boolean isClicked) {
                invoiceItem = selectedItem;
                typeNameText.setText(selectedItem.getInvoiceTypeName());
                typeNameText.setTextColor(ResourceUtils.getColor(R.color.eip_text_black));
            }

            @Override
            public void onItemsLoaded(List<InvoiceItemModel> invoiceItems) {

            }
        });
    }

    /**
     * On gaining focus, moves the cursor after the last character; empty fields and focus loss are
     * left alone.
     */
    private void addSelectOnFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String value = editText.getText().toString();
                    if (TextUtils.isEmpty(value)) {
                        return;
                    } else {
                        editText.setSelection(value.length());
                    }
                }
            }
        });
    }

    /**
     * Copies the form into invoiceItem, checks the date and count, then sends the update. The
     * model is changed before the request, so a failed request still leaves the edits on it.
     */
    private void saveInvoice(String amount, String remarks, String invoiceCode, String invoiceNumber, String invoiceDate) {
        if (!TextUtils.isEmpty(amount)) {
            invoiceItem.setAmount(amount);
        }
        invoiceItem.setInvoicePurpose(remarks);
        invoiceItem.setInvoiceCode(invoiceCode);
        invoiceItem.setInvoiceNumber(invoiceNumber);
        invoiceItem.setTrainUserName(passengerNameEdit.getText().toString());
        invoiceItem.setTrainNumber(trainNumberEdit.getText().toString());
        invoiceItem.setTrainDeparture(trainDepartureEdit.getText().toString());
        invoiceItem.setTrainDestination(trainDestinationEdit.getText().toString());
        // Only date text beginning with the digit 2 replaces the model's date. Any other button
        // text leaves the stored date as it was, and the check below then stops the save only if
        // that stored date is empty.
        if (!TextUtils.isEmpty(invoiceDate) && invoiceDate.startsWith("2")) {
            invoiceItem.setInvoiceDate(invoiceDate);
        }
        if (TextUtils.isEmpty(invoiceItem.getInvoiceDate())) {
            toastHelper.show("请填写开票日期");
            return;
        }

        // A count that does not parse, or parses to 0, becomes 1. For example, an empty field
        // throws, keeps count at 0 and is set to 1, while 3 stays 3. Only exactly zero is
        // replaced, so a parsed negative value is kept.
        int count=0;
        try {
            count =Integer.valueOf(countEdit.getText().toString());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        if(count==0){
            countEdit.setText("1");
            countEdit.setSelection(1);
        }
        invoiceItem.InvoiceCount = countEdit.getText().toString();

        // A checked unit radio saves property 1. Anything else saves 2, including VIP users, whose
        // unit radio was unchecked.
        if (unitRadio.isChecked()) {
            invoiceItem.setInvoiceProperty(1);
        } else {
            invoiceItem.setInvoiceProperty(2);
        }

        // The request goes through the login result transformer and a LoadingObserver tied to this
        // activity, and its subscription is handed to addDisposable.
        addDisposable(InvoiceApi2.getInvoiceService().updateInvoice(invoiceItem).compose(LoginTransformers.loginResultTransformer()).
                subscribeWith(new LoadingObserver<UpdateInvoiceResponse>(EditInvoiceActivity.this) {
                    @Override
                    public void onSuccess(UpdateInvoiceResponse response) {
                        toastHelper.show(R.string.eip_success);
                        // When the response has no Data, only the success toast shows and the
                        // screen stays open.
                        if (response != null && response.Data != null) {
                            // For source -1, the holder with a new InvoiceEditedEvent is passed on
                            // instead of the item.
                            if (invoiceItem.InvoiceSource == -1) {
                                ValueHolder<InvoiceEditedEvent> holder = new ValueHolder<>();
                                holder.value = new InvoiceEditedEvent();
                                org.greenrobot.eventbus.EventBus.getDefault().post(holder);
                            } else {
                                // The server copy replaces the model. Its date moves into
                                // ChangeDate, and the date as first received is restored before
                                // the item is posted.
                                invoiceItem = response.Data;
                                invoiceItem.ChangeDate = invoiceItem.getInvoiceDate();
                                invoiceItem.setInvoiceDate(originalInvoiceDate);
                                toastHelper.show(R.string.eip_success);
                                org.greenrobot.eventbus.EventBus.getDefault().post(invoiceItem);
                            }
                            if (fromDetail) {
                                // For sources other than -1, invoiceItem and response.Data are the
                                // same object, so the cached list holds the item with ChangeDate
                                // set and the original date restored.
                                List<InvoiceItemModel> item = new ArrayList<>();
                                item.add(response.Data);
                                SessionCache.getInstance().putInvoiceItems("temp", item);
                                // With fromDetail set, invoiceItem is passed on here when the
                                // branch above did not already post it.
                                if (invoiceItem.InvoiceSource == -1) {
                                    org.greenrobot.eventbus.EventBus.getDefault().post(invoiceItem);
                                }
                            }
                            // The screen closes only after a successful response that carries
                            // Data.
                            finish();
                        }
                    }
                }));
    }

}
