/*
 * Shows one invoice title's details and lets the user edit it or delete it on the server. onCreate
 * takes the model from the "model" extra or from mList, then runs findViews, bindData and
 * bindListeners in that order, since binding writes to the found views and the listeners use the
 * found buttons. bindData fills each field only when it is non-empty and posts line-count checks
 * that pick the alignment and, for the name, the single- or multi-line view. Edit opens
 * AddInvoiceHeaderActivity with the model, and delete asks for confirmation before deleteTitle
 * sends the request.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ltd.deepblue.eip.api2.InvoiceApi3;
import ltd.deepblue.eip.event.InvoiceTitleDeletedEvent;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.request.DeleteInvoiceTitleRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.ui.adapter.Invoice.Title.InvoiceTitleTypeOne;
import ltd.deepblue.eip.ui.activity.base.BasicAnimActivity;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

@Deprecated
@Route(path = "/App/InvoiceTitle/Detail")
public class InvoiceTitleDetailActivity extends BasicAnimActivity {

    /**
     * Read only in onCreate, and only when the intent carries no "model" extra; position must then
     * index mList.
     */
    public List<InvoiceTitleTypeOne> mList;
    public int position;

    private LinearLayout generalTypeLayout, specialTypeLayout;
    private TextView taxpayerCodeView, bankNameView, bankAccountView, telPhoneView, addressView;
    private TextView nameSingleLineView, nameMultiLineView, nameView, mobilePhoneView, receiveEmailView;
    private TextView receiveEmailTextView, mobilePhoneTextView;
    /**
     * This default is overwritten in onCreate and may become null there, so the delete
     * confirmation also checks for null.
     */
    private InvoiceTitleModel invoiceTitle = new InvoiceTitleModel();

    private ImageButton backButton, editButton;
    private ImageButton deleteButton;
    private ImageView barcodeImage;
    private MessageLoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up its ids.
        setContentView(R.layout.activity_invoice_title_detail);

        Intent intent = getIntent();
        // Runs before the fallback below reads mList and position.
        ARouter.getInstance().inject(this);
        // Replaces the default model: the "model" extra, else the title at position in the list the
        // route sends. bindData checks for null before every field.
        invoiceTitle = (InvoiceTitleModel) intent.getSerializableExtra("model");
        if (invoiceTitle == null && mList != null) {
            invoiceTitle = mList.get(position).title;
            // The server's barcode path is relative to the title base url, as InvoiceTitleDao reads it.
            invoiceTitle.BarcodeImage = SessionCache.getInstance().getInvoiceTitleBaseUrl() + invoiceTitle.BarcodeImage;
        }
        findViews();
        bindData();
        bindListeners();
    }

    /**
     * Looks up every view that bindData and bindListeners use, and each id must exist in
     * activity_invoice_title_detail.
     */
    private void findViews() {
        generalTypeLayout = findViewById(R.id.generalTypeLayout);
        specialTypeLayout = findViewById(R.id.specialTypeLayout);
        taxpayerCodeView = findViewById(R.id.taxpayerCodeView);
        bankNameView = findViewById(R.id.bankNameView);
        bankAccountView = findViewById(R.id.bankAccountView);
        telPhoneView = findViewById(R.id.telPhoneView);
        addressView = findViewById(R.id.addressView);
        nameSingleLineView = findViewById(R.id.nameSingleLineView);
        nameMultiLineView = findViewById(R.id.nameMultiLineView);
        nameView = findViewById(R.id.nameView);
        mobilePhoneView = findViewById(R.id.mobilePhoneView);
        receiveEmailView = findViewById(R.id.receiveEmailView);
        receiveEmailTextView = findViewById(R.id.receiveEmailTextView);
        mobilePhoneTextView = findViewById(R.id.mobilePhoneTextView);
        backButton = findViewById(R.id.backButton);
        editButton = findViewById(R.id.editButton);
        deleteButton = findViewById(R.id.deleteButton);
        barcodeImage = findViewById(R.id.barcodeImage);
    }

    /**
     * Called once from onCreate and from nowhere else in this class, so the screen keeps showing
     * the model as it was at creation.
     */
    private void bindData() {
        // UseType 0 shows the general layout, while any other value, or a null title, shows the
        // special layout instead.
        if (invoiceTitle != null && invoiceTitle.getUseType() == 0) {
            generalTypeLayout.setVisibility(View.VISIBLE);
            specialTypeLayout.setVisibility(View.GONE);
        } else {
            generalTypeLayout.setVisibility(View.GONE);
            specialTypeLayout.setVisibility(View.VISIBLE);
        }

        // Each field is written only when non-empty, so an empty value leaves the layout's own
        // text in place.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getTaxpayerCode())) {
            taxpayerCodeView.setText(invoiceTitle.getTaxpayerCode());
        }

        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getBankName())) {
            bankNameView.setText(invoiceTitle.getBankName());
            // The line count is known only after layout, so the check is posted: one line aligns
            // to the end, and more lines align to the start.
            bankNameView.post(new Runnable() {
                @Override
                public void run() {
                    if (bankNameView.getLineCount() == 1) {
                        bankNameView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        Logger.e("" + nameMultiLineView.getLineCount());
                    } else {
                        bankNameView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }

        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getBankAccount())) {
            bankAccountView.setText(invoiceTitle.getBankAccount());
        }

        // The name goes to three views, and the posted check measures nameMultiLineView, so a name
        // that wraps to 2 lines hides nameSingleLineView and keeps the multi-line view
        // start-aligned.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getName())) {
            nameMultiLineView.setText(invoiceTitle.getName());
            nameView.setText(invoiceTitle.getName());
            nameSingleLineView.setText(invoiceTitle.getName());
            nameMultiLineView.post(new Runnable() {
                @Override
                public void run() {
                    if (nameMultiLineView.getLineCount() == 1) {
                        nameSingleLineView.setVisibility(View.VISIBLE);
                        nameMultiLineView.setVisibility(View.GONE);
                        nameMultiLineView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                        Logger.e("" + nameMultiLineView.getLineCount());
                    } else {
                        nameSingleLineView.setVisibility(View.GONE);
                        nameMultiLineView.setVisibility(View.VISIBLE);
                        nameMultiLineView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }

        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getTelPhone())) {
            telPhoneView.setText(invoiceTitle.getTelPhone());
        }

        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getAddress())) {
            addressView.setText(invoiceTitle.getAddress());
            // Uses the same posted one-line versus wrapped alignment rule as the bank name.
            addressView.post(new Runnable() {
                @Override
                public void run() {
                    if (addressView.getLineCount() == 1) {
                        addressView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    } else {
                        addressView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    }
                }
            });
        }

        // When the title came from mList, this url already carries the base prefix added in
        // onCreate.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getBarcodeImage())) {
            ImageLoader.loadUrl(barcodeImage, invoiceTitle.getBarcodeImage());
        }

        // The email and the phone below each fill two views with the same value.
        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getReceiveEmail())) {
            receiveEmailTextView.setText(invoiceTitle.getReceiveEmail());
            receiveEmailView.setText(invoiceTitle.getReceiveEmail());
        }

        if (invoiceTitle != null && !TextUtils.isEmpty(invoiceTitle.getMobilePhone())) {
            mobilePhoneTextView.setText(invoiceTitle.getMobilePhone());
            mobilePhoneView.setText(invoiceTitle.getMobilePhone());
        }

    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current model out under the same "model" key that onCreate reads.
                Intent intent = new Intent(InvoiceTitleDetailActivity.this, AddInvoiceHeaderActivity.class);
                intent.putExtra("model", invoiceTitle);
                ActivityNavigator.startActivityCheckLogin(InvoiceTitleDetailActivity.this, intent);
            }
        });

        // Only the dialog's right button deletes, and nothing is sent when invoiceTitle is null.
        deleteButton.setOnClickListener(view -> {
            DialogBuilder dialog = new DialogBuilder(view.getContext());
            dialog.setTitle(getResources().getString(R.string.eip_delete_title_tips));
            dialog.setRightListener(view1 -> {
                if (invoiceTitle != null) {
                    deleteTitle(invoiceTitle.getId());
                }
            });
            dialog.create().show();
        });
    }

    void deleteTitle(String id) {
        // Sends the single id as Ids with DeleteType 0, whereas the recycle-bin invoice delete
        // sends 1.
        DeleteInvoiceTitleRequest request = new DeleteInvoiceTitleRequest.Builder()
                .DeleteType(0).Ids(id)
                .build();
        InvoiceApi3.getService().deleteInvoiceTitle(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<ApiResponseBase>() {
                    @Override
                    protected void onStart() {
                        // Created on the first delete and reused on later ones.
                        if (loadingDialog == null) {
                            loadingDialog = new MessageLoadingDialog(InvoiceTitleDetailActivity.this, R.style.dialog_for_loading);
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onFinished() {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseBase response) {
                        // The toast, the event and the finish happen only in onSuccess, so a
                        // delete that does not succeed leaves the screen open.
                        InvoiceTitleDetailActivity.this.toastHelper.show(R.string.eip_success);
                        // The InvoiceTitleDeletedEvent is handed to the default EventBus before this
                        // screen closes.
                        EventBus.getDefault().post(new InvoiceTitleDeletedEvent());
                        InvoiceTitleDetailActivity.this.finish();
                    }
                });
    }

} //end class
