/*
 * Lets a user enter an invoice title (a required name plus an optional taxpayer code, bank,
 * account, phone and address), save it, and then sends them to the main route. Each change to the
 * name field queries partial-name matches into a suggestion list that feeds the dropdown adapter.
 * Picking a suggestion requests that entry's details by its code. Saving validates the form,
 * copies the fields into the activity's single InvoiceTitleModel, creates it on the server and, on
 * success, opens the main route and posts the new title on the default EventBus. Opening the
 * screen also sends a user-info update, and skipping or pressing back opens the main route without
 * saving.
 */
package ltd.deepblue.eip.ui.activity.InvoiceTitle;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.databinding.InvoiceEditBaseBinding2;
import ltd.deepblue.eip.event.InvoiceTitleHolder;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleItem;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitleDetailRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitlesRequest;
import ltd.deepblue.eip.http.request.SaveUserInfoRequest;
import ltd.deepblue.eip.http.response.InvoiceTitle.CreateInvoiceTitleResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitlesResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.api2.AccountApi2;
import ltd.deepblue.eip.api2.InvoiceTitleApi;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.InvoiceTitleFilterAdapter;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.feature.router.ActivityFinisher;
import ltd.deepblue.wallet.R;

public class AddFirstInvoiceTitleActivity extends DataBindingActivity<InvoiceEditBaseBinding2> {
    /**
     * The model that submitInvoiceTitle fills and sends; initData creates it only when it is still
     * null, and only in that case sets up the name suggestions.
     */
    InvoiceTitleModel invoiceTitle;
    private AutoCompleteTextView companyNameView;
    /**
     * Handed to the adapter once at construction, and afterwards only cleared and refilled in
     * place before notifyDataSetChanged; item clicks look up the picked entry here by position.
     */
    private List<InvoiceTitleItem> suggestions = new ArrayList<>();
    private InvoiceTitleFilterAdapter suggestionAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        ARouter.getInstance().inject(this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.eip_activity_add_first_invoice_title;
    }

    @Override
    public void initData() {
        if (invoiceTitle == null) {
            invoiceTitle = new InvoiceTitleModel();
            initNameInput();
        }
        binding.saveButton.setVisibility(View.GONE);
        // addGroup, not saveButton (hidden just above), is the control that runs validation and
        // saving.
        binding.addGroup.setOnClickListener(v ->
                submitInvoiceTitle()
        );
        // Skipping saves nothing and opens the main route, passing an ActivityFinisher for this
        // activity as the navigation callback.
        binding.skipButton.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/App/Main")
                        .navigation(getActivity(), new ActivityFinisher(getActivity()))
        );
        /**
         * 设置已经开机提示
         */
        SaveUserInfoRequest request = new SaveUserInfoRequest.Builder()
                .NoviceBoot(true)
                .OperationType(6)
                .build();
        // Sends a user-info update with NoviceBoot set and operation type 6 every time initData
        // runs; the response is ignored because onSuccess is empty, and the subscription goes to
        // addDisposable like every request in this class.
        LoadingObserver disposable = (LoadingObserver) AccountApi2.getService().saveMembers(request).compose(LoginTransformers.ioToMainTransformer()).subscribeWith(new LoadingObserver<ApiResponseBase>(this) {
            @Override
            public void onSuccess(ApiResponseBase apiResponseBase) {

            }
        });
        addDisposable(disposable);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, and the main route is opened afterwards in every case,
        // the same as the skip button.
        super.onBackPressed();
        ARouter.getInstance()
                .build("/App/Main")
                .navigation(getActivity(), new ActivityFinisher(getActivity()));

    }

    private void submitInvoiceTitle() {
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getId())) {
            invoiceTitle.Id = invoiceTitle.getId();
        }

        // The name is trimmed before the check, so a name of only spaces counts as empty and
        // nothing is sent.
        String unitName = binding.unitNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(unitName)) {
            toastUtils.show("请填写抬头名称");
            return;
        }
        String taxpayer = binding.taxpayerEdit.getText().toString().trim();
        // The taxpayer code is required only while the details layout is visible. Its length must
        // be 15-20, so 14 characters fail and 21 fail.
        if (binding.invoiceTitleInfoLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(taxpayer)) {
                toastUtils.show("请输入纳税人识别号");
                return;
            } else if (taxpayer.length() < 15 || taxpayer.length() > 20) {
                toastUtils.show("请输入15-20位数字、英文字");
                return;
            }
        }
        // The remaining fields are optional and are stored as trimmed, possibly empty, strings.
        String bank = binding.bankEdit.getText().toString().trim();
        String bankAccount = binding.bankAccountEdit.getText().toString().trim();
        String phone = binding.unitPhoneEdit.getText().toString().trim();
        String address = binding.addressEdit.getText().toString().trim();

        // The same model object is overwritten on every submit, so tapping again after a failed
        // save resends it with the newest input.
        invoiceTitle.TaxpayerCode = taxpayer;
        invoiceTitle.BankName = bank;
        invoiceTitle.BankAccount = bankAccount;
        invoiceTitle.Name = unitName;
        invoiceTitle.TelPhone = phone;
        invoiceTitle.Address = address;

        // UseType depends only on the taxpayer code. A 15-character code gives 0. An empty code
        // gives 1, and it can only be empty when the details layout is hidden, because the check
        // above then is skipped.
        invoiceTitle.UseType = 0;
        if (TextUtils.isEmpty(taxpayer)) {
            invoiceTitle.UseType = 1;
        }

        saveInvoiceTitle(invoiceTitle);
    }

    private void initNameInput() {
        //初始化抬头名称
        companyNameView = binding.unitNameEdit;
        suggestionAdapter = new InvoiceTitleFilterAdapter(suggestions);
        companyNameView.setAdapter(suggestionAdapter);
        companyNameView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes suggestions, the list the adapter currently shows.
            InvoiceTitleItem selectedInvoiceTitle = suggestions.get(position);
            // Setting the picked name fires the text watcher below, so a new partial-name search
            // for the full name is sent as well; the cursor is then moved to the end of the name.
            companyNameView.setText(selectedInvoiceTitle.Name);
            companyNameView.setSelection(selectedInvoiceTitle.Name.length());

            KeyboardUtils.hideKeyboard(companyNameView);

            // Details are fetched by the picked entry's code, and the result is handled by
            // SearchInvoiceTitleDetailCallback, which is given this activity.
            SearchInvoiceTitleDetailRequest request = new SearchInvoiceTitleDetailRequest();
            request.Code = selectedInvoiceTitle.getCode();
            BaseObserver task = (BaseObserver) ltd.deepblue.eip.data.api.InvoiceTitleApi.INSTANCE.searchInvoiceTitleDetail(request)
                    .compose(LoginTransformers.ioToMainTransformer())
                    .subscribeWith(new SearchInvoiceTitleDetailCallback(this, getActivity()));
            addDisposable(task);
        });
        //添加变化监听
        binding.unitNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every non-empty change sends its own search. Only a response for the current
                // text fills the list, and clearing the field sends nothing.
                if (charSequence.length() > 0) {
                    SearchInvoiceTitlesRequest request = new SearchInvoiceTitlesRequest();
                    // Example: typing "A" and then "AB" sends two requests. If the "A" response
                    // arrives after "AB" was typed, its PartialName no longer equals the field
                    // text, so it is dropped.
                    request.PartialName = binding.unitNameEdit.getText().toString();
                    BaseObserver<SearchInvoiceTitlesResponse> task = ltd.deepblue.eip.data.api.InvoiceTitleApi.INSTANCE.searchInvoiceTitles(request)
                            .compose(LoginTransformers.ioToMainTransformer())
                            .subscribeWith(
                                    new BaseObserver<SearchInvoiceTitlesResponse>() {
                                        @Override
                                        public void onSuccess(SearchInvoiceTitlesResponse searchInvoiceTitlesResponse) {
                                            if (!TextUtils.equals(request.PartialName, binding.unitNameEdit.getText().toString())) {
                                                return;
                                            }
                                            suggestions.clear();
                                            suggestions.addAll(searchInvoiceTitlesResponse.Items);
                                            suggestionAdapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        protected void showToast(String errorMsg) {
                                            // A failed search empties the dropdown, so suggestions
                                            // from an older query are not left showing, and then
                                            // the error message is shown.
                                            suggestions.clear();
                                            suggestionAdapter.notifyDataSetChanged();
                                            toastUtils.show(errorMsg);
                                        }

                                    });
                    addDisposable(task);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the name hides the details layout and blanks every detail field. A
                // later submit then skips the taxpayer check and saves with UseType 1, unless
                // something shows the layout again.
                if (TextUtils.isEmpty(binding.unitNameEdit.getText())) {
                    binding.invoiceTitleInfoLayout.setVisibility(View.GONE);
                    binding.taxpayerEdit.setText("");
                    //基本开户信息
                    binding.bankEdit.setText("");
                    binding.bankAccountEdit.setText("");
                    //单位联系方式
                    binding.unitPhoneEdit.setText("");
                    binding.addressEdit.setText("");
                }
            }
        });
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void saveInvoiceTitle(InvoiceTitleModel invoiceTitleModel) {
        // This request uses loginResultTransformer instead of the ioToMainTransformer used by the
        // searches, and its LoadingObserver is built with this activity.
        LoadingObserver task = (LoadingObserver) InvoiceTitleApi.getInvoiceTitleService()
                .createInvoiceTitle(invoiceTitleModel)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<CreateInvoiceTitleResponse>(AddFirstInvoiceTitleActivity.this) {
                    @Override
                    public void onSuccess(CreateInvoiceTitleResponse response) {
                        // On success the main route is opened first. Then the created title from
                        // response.Data is wrapped in a ValueHolder with titleType 2 and posted on
                        // the default EventBus for subscribers elsewhere.
                        AddFirstInvoiceTitleActivity.this.toastUtils.show(R.string.eip_success);
                        ARouter.getInstance()
                                .build("/App/Main")
                                .navigation(getActivity(), new ActivityFinisher(getActivity()));

                        ValueHolder<InvoiceTitleHolder> info = new ValueHolder<>();
                        info.value = new InvoiceTitleHolder();
                        info.value.title = response.Data;
                        info.value.titleType = 2;
                        EventBus.getDefault().post(info);
                    }
                });
        addDisposable(task);
    }

}
