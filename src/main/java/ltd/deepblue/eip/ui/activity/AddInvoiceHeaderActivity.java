/*
 * A form screen that creates a new invoice header or edits an existing one, in either a personal
 * or a company variant. onCreate loads any existing model, binds the views, wires the listeners
 * and prefills the fields. The selected state of personButton then acts as the form's mode flag:
 * the tabs toggle it, and submitForm uses it to choose which fields to validate and send. A valid
 * form becomes an InvoiceTitleRequest, which is created or updated depending on whether it carries
 * an Id. On success an event is posted on the default EventBus and the screen closes.
 */
package ltd.deepblue.eip.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import ltd.deepblue.eip.api2.InvoiceTitleApi;
import ltd.deepblue.eip.event.InvoiceTitleHolder;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import org.greenrobot.eventbus.EventBus;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.InvoiceTitleRequest;
import ltd.deepblue.eip.http.response.UserItem;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.wallet.R;

@Deprecated
@Route(path = "/App/InvoiceTitle/AddOrEdit")
public class AddInvoiceHeaderActivity extends BasicAnimActivity {

    /**
     * Its selected state is the IsDefault flag sent on save. Clicks toggle it, and fillForm and
     * onCreate set it initially.
     */
    private ImageButton defaultButton;

    private ImageButton backButton;

    private LinearLayout companyTab;

    private LinearLayout companyLayout;

    private LinearLayout personTab;

    private LinearLayout personLayout;

    /**
     * Selected means personal mode. submitForm checks only this button, so the tab listeners must
     * keep it opposite to companyButton.
     */
    private ImageButton personButton;

    private ImageButton companyButton;

    private Button saveButton;

    private EditText personNameEdit;

    private EditText taxpayerEdit;

    private EditText openingBankEdit;

    private EditText bankAccountEdit;

    private EditText unitNameEdit;

    private EditText unitNumberEdit;

    private EditText unitAddressEdit;
    /**
     * phoneEdit holds the personal variant's mobile number. The company variant uses mobileEdit
     * instead.
     */
    private EditText phoneEdit;
    private EditText emailEdit;
    /**
     * personEmailEdit is the personal variant's email field. emailEdit belongs to the company
     * variant.
     */
    private EditText personEmailEdit;
    private EditText mobileEdit;
    private RelativeLayout screenLayout;
    private TextView titleText;
    /**
     * Null when creating a header. When editing, its Id makes the save an update rather than a
     * create.
     */
    private InvoiceTitleModel invoiceTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice_header);
        // No "model" (by class) or "data" (JSON, by route) means a new header. Otherwise the
        // existing header is edited and its fields prefill the form.
        invoiceTitle = (InvoiceTitleModel) getIntent().getSerializableExtra("model");
        if (invoiceTitle == null) invoiceTitle = ARouter.getInstance().navigation(SerializationService.class).parseObject(getIntent().getStringExtra("data"), InvoiceTitleModel.class);
        // bindViews must run first, because setListeners and fillForm dereference the view fields
        // it assigns.
        bindViews();
        setListeners();
        fillForm();

        // With no model, fillForm has left the default flag unselected. A new header instead
        // starts on the personal tab and is marked default.
        if (invoiceTitle == null) {//新增发票抬头
            companyButton.setSelected(false);
            personButton.setSelected(true);
            defaultButton.setSelected(true);
            companyLayout.setVisibility(View.GONE);
            personLayout.setVisibility(View.VISIBLE);
            screenLayout.setVisibility(View.VISIBLE);
            titleText.setText(R.string.eip_add_invoice_header);
        } else {
            screenLayout.setVisibility(View.GONE);
            titleText.setText(R.string.eip_edit_invoice_header);
        }
        screenLayout.setVisibility(View.GONE);
    }

    private void fillForm() {
        // The session's phone and email prefill both the personal and the company fields, so
        // either tab starts filled. Values from an edited model later override them.
        UserItem user = SessionCache.getInstance().getUserInfo();

        if (user != null && !TextUtils.isEmpty(user.getMobilePhone())) {
            mobileEdit.setText(user.getMobilePhone());
            phoneEdit.setText(user.getMobilePhone());
        }
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            emailEdit.setText(user.getEmail());
            personEmailEdit.setText(user.getEmail());
        }
        // UseType 0 is company. Any other value, or no model at all, shows the personal variant,
        // matching the 1 that submitForm writes for personal.
        if (invoiceTitle != null && invoiceTitle.getUseType() == 0) { //公司
            companyLayout.setVisibility(View.VISIBLE);
            personLayout.setVisibility(View.GONE);
            companyButton.setSelected(true);
            personButton.setSelected(false);
        } else {
            companyLayout.setVisibility(View.GONE);
            personLayout.setVisibility(View.VISIBLE);
            companyButton.setSelected(false);
            personButton.setSelected(true);
        }
        if (invoiceTitle != null && invoiceTitle.isDefault()) {
            defaultButton.setSelected(true);
        } else {
            defaultButton.setSelected(false);
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getTaxpayerCode())) {
            taxpayerEdit.setText(invoiceTitle.getTaxpayerCode());
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getBankName())) {
            openingBankEdit.setText(invoiceTitle.getBankName());
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getBankAccount())) {
            bankAccountEdit.setText(invoiceTitle.getBankAccount());
        }
        // Name, mobile and email are shared model fields. The header's type decides whether each
        // goes into the company or the personal input.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getName())) {
            if (invoiceTitle != null && invoiceTitle.getUseType() == 0) {
                unitNameEdit.setText(invoiceTitle.getName());
            } else {
                personNameEdit.setText(invoiceTitle.getName());
            }
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getMobilePhone())) {
            if (invoiceTitle != null && invoiceTitle.getUseType() == 0) {

                mobileEdit.setText(invoiceTitle.getMobilePhone());
            } else {
                phoneEdit.setText(invoiceTitle.getMobilePhone());
            }
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getReceiveEmail())) {
            if (invoiceTitle != null && invoiceTitle.getUseType() == 0) {

                emailEdit.setText(invoiceTitle.getReceiveEmail());
            } else {
                personEmailEdit.setText(invoiceTitle.getReceiveEmail());
            }
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getTelPhone())) {
            unitNumberEdit.setText(invoiceTitle.getTelPhone());
        }
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getAddress())) {
            unitAddressEdit.setText(invoiceTitle.getAddress());
        }
    }

    private void submitForm() {
        InvoiceTitleRequest request = new InvoiceTitleRequest();
        // The Id is copied only when it is non-empty, and doSubmit relies on that to choose update
        // over create.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getId())) {
            request.Id = invoiceTitle.getId();
        }
        // Fields are checked in order, and the first failing one shows its toast and returns, so
        // no request is sent. Only the fields of the selected variant are read.
        if (personButton.isSelected()) {//个人
            String name = personNameEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            String email = personEmailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.eip_real_name_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty phone gives the same hint as a malformed one. For example, " " trims to
            // empty and is rejected before isPhoneNumber runs.
            if (TextUtils.isEmpty(phone) || !AppUtils.isPhoneNumber(phone)) {
                Toast.makeText(this, R.string.eip_phone_number_hint, Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, R.string.eip_email_text, Toast.LENGTH_SHORT).show();
                return;
            } else if (!AppUtils.isEmail(email)) {
                Toast.makeText(this, R.string.eip_email_tips, Toast.LENGTH_SHORT).show();
                return;
            }

            request.Name = name;
            request.MobilePhone = phone;
            request.ReceiveEmail = email;
            request.IsDefault = defaultButton.isSelected();
            // UseType 1 marks a personal header, and 0 below marks a company one; fillForm reads
            // back the same codes.
            request.UseType = 1;
        } else {//企业
            String taxpayer = taxpayerEdit.getText().toString().trim();
            if (TextUtils.isEmpty(taxpayer)) {
                Toast.makeText(this, R.string.eip_taxpayer_identification_number_hint, Toast.LENGTH_SHORT).show();
                return;
            } else if (taxpayer.length() < 15 || taxpayer.length() > 20) {
                Toast.makeText(this, R.string.eip_taxpayer_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            String openingBank = openingBankEdit.getText().toString().trim();
            if (TextUtils.isEmpty(openingBank)) {
                Toast.makeText(this, R.string.eip_opening_bank_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            String bankAccount = bankAccountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(bankAccount)) {
                Toast.makeText(this, R.string.eip_bank_account_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            String unitName = unitNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(unitName)) {
                Toast.makeText(this, R.string.eip_unit_name_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            String unitNumber = unitNumberEdit.getText().toString().trim();
            if (TextUtils.isEmpty(unitNumber)) {
                Toast.makeText(this, R.string.eip_unit_number_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            String unitAddress = unitAddressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(unitAddress)) {
                Toast.makeText(this, R.string.eip_unit_address_hint, Toast.LENGTH_SHORT).show();
                return;
            }
            String email = emailEdit.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                Toast.makeText(this, R.string.eip_email_text, Toast.LENGTH_SHORT).show();
                return;
            } else if (!AppUtils.isEmail(email)) {
                Toast.makeText(this, R.string.eip_email_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            String mobile = mobileEdit.getText().toString().trim();
            // The company mobile is checked last, after the email, so its hint appears only once
            // every other company field is valid.
            if (TextUtils.isEmpty(mobile) || !AppUtils.isPhoneNumber(mobile)) {
                Toast.makeText(this, R.string.eip_mobile_text, Toast.LENGTH_SHORT).show();
                return;
            }

            request.TaxpayerCode = taxpayer;
            request.BankName = openingBank;
            request.BankAccount = bankAccount;
            request.Name = unitName;
            request.TelPhone = unitNumber;
            request.Address = unitAddress;
            request.MobilePhone = mobile;
            request.ReceiveEmail = email;
            request.IsDefault = defaultButton.isSelected();
            request.UseType = 0;
        }

        doSubmit(request);
    }

    private void doSubmit(InvoiceTitleRequest request) {
        InvoiceTitleApi.InvoiceTitleService service = InvoiceTitleApi.getInvoiceTitleService();
        // An empty or null Id means create, and anything else means update.
        Observable<? extends ApiResponseBase> call = TextUtils.isEmpty(request.Id)
                ? service.createInvoiceTitle(request) : service.updateInvoiceTitle(request);
        // Casting both possible response types to ApiResponseBase lets a single observer handle
        // create and update alike.
        call.cast(ApiResponseBase.class).compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<ApiResponseBase>() {
                    @Override
                    public void onSuccess(ApiResponseBase response) {
                        // Success shows a toast and posts a ValueHolder whose InvoiceTitleHolder
                        // has titleType 2 on the default EventBus for any subscribers. Only then
                        // does the screen close.
                        toastHelper.show(R.string.eip_success);
                        ValueHolder<InvoiceTitleHolder> holder = new ValueHolder<>();
                        holder.value = new InvoiceTitleHolder();
                        holder.value.titleType = 2;
                        EventBus.getDefault().post(holder);
                        finish();
                    }
                });
    }

    /**
     * Looks up every form view by id. The casts assume the layout declares matching widget types.
     */
    private void bindViews() {
        defaultButton = (ImageButton) findViewById(R.id.btn_default);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        companyTab = (LinearLayout) findViewById(R.id.ll_company);
        companyLayout = (LinearLayout) findViewById(R.id.ll_company_layout);
        personTab = (LinearLayout) findViewById(R.id.ll_person);
        personLayout = (LinearLayout) findViewById(R.id.ll_person_layout);
        personButton = (ImageButton) findViewById(R.id.btn_person);
        companyButton = (ImageButton) findViewById(R.id.btn_company);
        saveButton = (Button) findViewById(R.id.btn_save);
        personNameEdit = (EditText) findViewById(R.id.ed_person_name);
        phoneEdit = (EditText) findViewById(R.id.ed_telphone);
        taxpayerEdit = (EditText) findViewById(R.id.ed_taxpayer);
        openingBankEdit = (EditText) findViewById(R.id.ed_opening_bank);
        bankAccountEdit = (EditText) findViewById(R.id.ed_bank_account);

        unitNameEdit = (EditText) findViewById(R.id.ed_unit_name);
        unitNumberEdit = (EditText) findViewById(R.id.ed_unit_number);
        unitAddressEdit = (EditText) findViewById(R.id.ed_unit_address);
        screenLayout = (RelativeLayout) findViewById(R.id.rl_screen_layout);
        titleText = (TextView) findViewById(R.id.tv_title);
        mobileEdit = (EditText) findViewById(R.id.ed_mobile);
        emailEdit = (EditText) findViewById(R.id.ed_email);
        personEmailEdit = (EditText) findViewById(R.id.ed_email_person);

    }
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Flips the default flag on each click. Its state is read only when the form is saved.
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (defaultButton.isSelected()) {
                    defaultButton.setSelected(false);
                } else {
                    defaultButton.setSelected(true);
                }
            }
        });
        // Switching tabs changes the button selection and the visible layout together. This keeps
        // personButton's state in line with what the user sees, which submitForm depends on.
        companyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyButton.setSelected(true);
                personButton.setSelected(false);
                companyLayout.setVisibility(View.VISIBLE);
                personLayout.setVisibility(View.GONE);
            }
        });
        personTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyButton.setSelected(false);
                personButton.setSelected(true);
                companyLayout.setVisibility(View.GONE);
                personLayout.setVisibility(View.VISIBLE);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        /**
         * 单位名称单行时靠右显示，多行时靠左显示
         */
        unitNameEdit.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the view has been laid out, when getLineCount reflects the
                // wrapped text. Before layout it returns 0, which would count as a single line.
                if(unitNameEdit.getLineCount() <= 1) {
                    unitNameEdit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                } else {
                    unitNameEdit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                }
            }
        });
        unitNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This recheck runs on every edit, so the alignment follows the text as it grows
                // past one line or shrinks back.
                if (unitNameEdit.getLineCount()<=1){
                    unitNameEdit.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                }else {
                    unitNameEdit.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
