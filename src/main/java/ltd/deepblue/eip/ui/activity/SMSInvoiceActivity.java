/*
 * Lets the user paste or type invoice text messages and submit them to be turned into invoices,
 * and lists invoices already collected from that source grouped under date headers. initData wires
 * the list adapter to the shared items list, runs the first load, and attaches the text, touch,
 * clear, paste and submit handlers. The submit button stays unclickable until the text box holds
 * something. Submission posts the text through InvoiceApi2 and hands the reply to
 * SmsInvoiceBatchCallback. The list is reloaded whenever an InvoiceChangedEvent arrives on the
 * EventBus.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.config.SystemConfig;
import ltd.deepblue.eip.databinding.SmsInputBaseBinding;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.util.ClipboardHelper;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceByShortMessageRequest;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeEight;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短信发票收取界面
 */
@Route(path = "/App/SMSInvoiceActivity")
public class SMSInvoiceActivity extends DataBindingActivity<SmsInputBaseBinding> {

    /**
     * Holds the dialog from the most recent submit; each click of the submit button creates and
     * shows a new one.
     */
    MessageLoadingDialog loadingDialog;

    private InvoiceAdapter invoiceAdapter;
    /**
     * The adapter is built on this same list, and loadInvoices refills it in place.
     */
    private List<ExpandableInvoiceItem> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_smsinvoice;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // ARouter injection runs after the base views exist, because the class is reachable
        // through its @Route path.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        invoiceAdapter = new InvoiceAdapter(items, "SMSInvoice");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SMSInvoiceActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(invoiceAdapter);

        loadInvoices();

        binding.editSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the character count of the text (String.length) against 1000,
                // e.g. "42/1000". An empty box resets it to "0/1000" and disables submit.
                if (TextUtils.isEmpty(s.toString())) {
                    setSubmitEnabled(false);
                    binding.textCount.setText("0/1000");
                } else {
                    setSubmitEnabled(true);
                    binding.textCount.setText(s.toString().length() + "/1000");
                }
            }
        });

        binding.editSms.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While the box's own text can still scroll, the parent is asked not to steal the
                // gesture. On ACTION_UP that request is withdrawn, and returning false leaves
                // normal EditText handling in place.
                if (isTextScrollable(binding.editSms)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        binding.layoutClear.setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "click", "短信发票-清空");
            binding.editSms.setText("");
        });

        binding.layoutPaste.setOnClickListener((view) -> {
            MobclickAgent.onEvent(getActivity(), "click", "短信发票-粘贴");
            pasteContent();
        });

        binding.btnGetSms.setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "click", "短信发票-确认收取");
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden before the loading dialog appears.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            loadingDialog = new MessageLoadingDialog(this, "正在收取");
            loadingDialog.show();

            CreateInvoiceByShortMessageRequest request = new CreateInvoiceByShortMessageRequest();
            request.setText(binding.editSms.getText().toString());
            // VIP sessions mark the request with InvoiceProperty 2; other sessions leave the field
            // at its default.
            if (SessionCache.getInstance().isVip())
                request.InvoiceProperty = 2;
            InvoiceApi2.getInvoiceService().createInvoiceByShortMessage(request)
                    .compose(LoginTransformers.loginResultTransformer())
                    .subscribe(new SmsInvoiceBatchCallback(SMSInvoiceActivity.this));
        });

        // Submit starts unclickable; only afterTextChanged turns it on once text is present.
        binding.btnGetSms.setClickable(false);
    }

    @Override
    protected void initTopBarWithTitle() {
        super.initTopBarWithTitle();
        binding.topBar.setTitle("短信发票");
        // The right-hand help button opens WebViewActivity on the help URL from SystemConfig.
        binding.topBar.addRightImageButton(R.drawable.ic_invoice_explain, com.qmuiteam.qmui.util.QMUIViewHelper.generateViewId()).setOnClickListener((v) -> {
            MobclickAgent.onEvent(getActivity(), "click", "短信发票-帮助说明");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", SystemConfig.getInstance().getShortMessageInvoiceHelpUrl());
            startActivity(intent);
        });
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts into the EventBus through which refreshList receives ValueHolder
        // posts.
        return true;
    }


    /**
     * 加载发票列表
     */
    private void loadInvoices() {
        // items is the same list the adapter was built with; each answer clears and refills it
        // before setNewData hands it back in onFinished, so loads that overlap list each invoice once.
        InvoiceQuery.loadInvoicesBySource("SMSInvoice")
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GetInvoicesResponse>() {
                    @Override
                    public void onSuccess(GetInvoicesResponse respone) {
                        items.clear();

                        List<InvoiceItemTypeEight> typeOnes = new ArrayList<>();
                        // First pass: one date header per invoice FormatDate. contains relies on
                        // InvoiceItemTypeEight equality to drop repeated dates, and the headers
                        // keep the order in which dates first appear.
                        for (int i = 0; i < respone.Data.DataList.size(); i++) {
                            InvoiceItemModel model = respone.Data.DataList.get(i);

                            final InvoiceItemTypeEight typeEight = new InvoiceItemTypeEight(model.FormatDate);
                            if (!typeOnes.contains(typeEight)) {
                                typeOnes.add(typeEight);
                            }
                        }

                        // Second pass: each header is followed by every invoice with the same
                        // date, each tagged with its index in the response. The header's count and
                        // "(n张)" label grow as matches are found. For example, dates A,B,A become
                        // A(2张), invoice 0, invoice 2, B(1张), invoice 1.
                        for (int i = 0; i < typeOnes.size(); i++) {
                            items.add(typeOnes.get(i));
                            for (int j = 0; j < respone.Data.DataList.size(); j++) {
                                if (typeOnes.get(i).key.equals(respone.Data.DataList.get(j).FormatDate)) {
                                    InvoiceItemTypeOne item = new InvoiceItemTypeOne(respone.Data.DataList.get(j), j);
                                    items.add(item);
                                    typeOnes.get(i).depth++;
                                    typeOnes.get(i).text = typeOnes.get(i).key + "(" + typeOnes.get(i).depth + "张)";
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFinished() {
                        super.onFinished();
                        // The adapter receives the list in onFinished rather than in onSuccess, so
                        // it is refreshed with whatever items holds once the request ends.
                        invoiceAdapter.setNewData(items);
                    }
                });
    }


    /**
     * Switches the submit button's clickability and background together with the colour and icon
     * of the clear control, so they always match.
     */
    private void setSubmitEnabled(boolean enabled) {
        binding.btnGetSms.setClickable(enabled);
        if (enabled) {
            binding.btnGetSms.setBackgroundResource(R.drawable.bg_sms_invoice_button_blue);
            binding.txtClear.setTextColor(getResources().getColor(R.color.black));
            binding.imgClear.setImageDrawable(getDrawable(R.drawable.eip_sms_invoice_clear_blue));
        } else {
            binding.btnGetSms.setBackgroundResource(R.drawable.bg_sms_invoice_button_gray);
            binding.txtClear.setTextColor(getResources().getColor(R.color.eip_color_sms_invoice_gray));
            binding.imgClear.setImageDrawable(getDrawable(R.drawable.eip_sms_invoice_clear_gray));
        }
    }

    /**
     * 粘贴剪切板内容到输入框
     */
    private void pasteContent() {
        // With focus, the clipboard text plus "\n\r" is inserted at the selection end, and nothing
        // happens if the clipboard is empty. Without focus, the clipboard text replaces an empty
        // box or is appended after "\n\r". For example, "abc" plus "xyz" gives "abc\n\rxyz".
        if (binding.editSms.hasFocus()) {
            final int selectionEnd = binding.editSms.getSelectionEnd();
            Editable editable = binding.editSms.getText();
            if (TextUtils.isEmpty(ClipboardHelper.getClipboardText()))
                return;

            editable.insert(selectionEnd, ClipboardHelper.getClipboardText() + "\n" + "\r");
        } else {
            if (TextUtils.isEmpty(binding.editSms.getText())) {
                binding.editSms.setText(ClipboardHelper.getClipboardText());
            } else {
                String content = binding.editSms.getText().toString() + "\n" + "\r" + ClipboardHelper.getClipboardText();
                binding.editSms.setText(content);
            }
        }
    }

    /**
     * Measures how far the text layout exceeds the visible area between the compound paddings.
     * Exactly zero means the text cannot scroll. For example, a layout height of 500 in 300
     * visible gives a range of 200, so a scrollY of 0 returns true because 0 < 199. If the text is
     * 100 shorter than the visible area, the range is -100 and a scrollY of 0 returns false.
     */
    private boolean isTextScrollable(EditText editText) {
        final int contentTop = editText.getScrollY(); // 内容的Y方向偏移

        final int lineHeight = editText.getLayout().getHeight(); // 文本布局的总高度
        final int availableHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        final int contentLength = lineHeight - availableHeight; // 内容高度减去可显示区域高度，即可滚动范围

        if (contentLength == 0)
            return false;

        return contentTop > 0 || contentTop < contentLength - 1;
    }

    /**
     * 通知刷新列表内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ValueHolder content) {
        // Other ValueHolder payloads are ignored; only an InvoiceChangedEvent reloads the list.
        if (content.value instanceof InvoiceChangedEvent)
            loadInvoices();
    }
}
