/*
 * Carries out the batch actions chosen for a selection of invoices: share, export, preview for
 * printing, edit types, edit purpose remarks and delete. Most public entry points first reject an
 * empty selection with a toast, and share, export and preview also reject more than 100 items,
 * before they open a dialog, route to another screen or call the invoice service. Server calls run
 * through a LoadingObserver on the given or current activity. Successful updates and deletes post
 * an InvoiceChangedEvent, wrapped in a ValueHolder, on the default EventBus. Export chains into a
 * share board whose buttons lead to platform sharing, the mail dialog, the clipboard or the system
 * chooser.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.timer.InvoiceItemsListener;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.api2.InvoiceApi2;
import ltd.deepblue.eip.database.ConfigStore;
import ltd.deepblue.eip.util.InvoiceTypeHelper;
import ltd.deepblue.eip.util.KeyboardUtils;
import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne;
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItem;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice_share.ThirdShare;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.ExportInvoiceByEmailRequest;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice_share.CreateInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.ExportInvoiceRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoicesResponse;
import ltd.deepblue.eip.http.response.invoice_share.ExportInvoiceResponse;
import ltd.deepblue.eip.view.dialog.ConfirmDialog;
import ltd.deepblue.eip.view.dialog.DialogBuilder;
import ltd.deepblue.eip.view.dialog.InvoiceShareDialog;
import ltd.deepblue.wallet.R;

/**
 * 此处使用volatile和synchronized组成双重的检索，
 * 一个同步块， 在同步块内进行null检查，并创建对象，在多线程下可以保证有且只有一个实例。
 **/
public class InvoiceActions {
    /**
     * The only field of the class, so the shared instance carries no state between calls and each
     * action works only on the list passed to it.
     */
    private static volatile InvoiceActions instance;

    /**
     * 发票发送邮箱
     */
    private void showSendMailDialog(Activity activity, List<InvoiceItemModel> mSelectedList) {
        // The layout's input is prefilled with the address stored by ConfigStore, with the cursor
        // placed after it.
        View inflate = View.inflate(activity, R.layout.dialog_print_send_mail, null);
        EditText edInputEmial = inflate.findViewById(R.id.ed_input_emial);
        edInputEmial.setHint(R.string.eip_inputEmail);
        String exportInvoiceEmail = ConfigStore.getExportInvoiceEmail();
        edInputEmial.setText(exportInvoiceEmail);
        edInputEmial.setSelection(edInputEmial.getText().length());
        DialogBuilder confirmDialog = new DialogBuilder(activity);
        confirmDialog.setCustomView(inflate);
        confirmDialog.setTitle(R.string.eip_sendToMail);
        // The send handler checks in order: empty input shows one toast, and input that
        // AppUtils.isEmail rejects shows another. Only a valid address hides the keyboard and
        // sends the ids with it. The dialog is not closed here; it is handed to SendResultCallback
        // together with the address.
        confirmDialog.setRightButton("发送", (v, dialog) -> {
            MobclickAgent.onEvent(activity, "click", "发票-导出-邮箱-发送");
            String s = edInputEmial.getText().toString();
            if (TextUtils.isEmpty(s)) {
                ToastUtils.getInstance().show(ResourceUtils.getString(R.string.eip_right_email));
            } else if (!AppUtils.isEmail(s)) {
                ToastUtils.getInstance().show(ResourceUtils.getString(R.string.eip_email_tips));
            } else {
                KeyboardUtils.hideKeyboard(edInputEmial);
                ExportInvoiceByEmailRequest exportInvoiceByEmailRequest = new ExportInvoiceByEmailRequest();
                exportInvoiceByEmailRequest.InvoiceIds = getInvoiceIds(mSelectedList);
                exportInvoiceByEmailRequest.Email = s;
                InvoiceApi2.getInvoiceService()
                        .exportInvoiceByEmail(exportInvoiceByEmailRequest)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribeWith(new SendResultCallback(this, activity, dialog, s));
            }
        });
        ConfirmDialog dialog = confirmDialog.create();
        dialog.show();
        dialog.focusInput(edInputEmial);

    }

    /**
     * 批量删除
     */
    private void deleteInvoices(List<String> mIds) {
        // Every id goes into one request. DeleteType is 0 for every call made from this class.
        NewDeleteInvoicesRequest deleteInvoicesRequest = new NewDeleteInvoicesRequest();
        deleteInvoicesRequest.Ids = mIds;
        deleteInvoicesRequest.DeleteType = 0;
        InvoiceApi2.getInvoiceService()
                .deleteInvoices(deleteInvoicesRequest)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<ApiResponseBase>(App.getInstance().getCurrentActivity()) {
                    @Override
                    public void onSuccess(ApiResponseBase deleteInvoicesResponse) {
                        // Only success is handled here: it shows a toast and posts the wrapped
                        // event. Errors fall to LoadingObserver's own handling because onError is
                        // not overridden.
                        ToastUtils.getInstance().show(R.string.eip_success);
                        ValueHolder valueHolder = new ValueHolder<InvoiceChangedEvent>();
                        valueHolder.value = new InvoiceChangedEvent();
                        EventBus.getDefault().post(valueHolder);
                    }
                });

    }

    /**
     * 批量修改发票
     */
    private void updateInvoices(List<InvoiceItemModel> mSelectedList) {
        // Sends the whole list in one batch, with the models as the caller has already edited them
        // in place. Success is reported the same way as in deleteInvoices.
        UpdateInvoicesRequest updateInvoicesRequest = new UpdateInvoicesRequest();
        updateInvoicesRequest.setInvoices(mSelectedList);
        InvoiceApi2.getInvoiceService()
                .updateInvoices(updateInvoicesRequest)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribeWith(new LoadingObserver<UpdateInvoicesResponse>(App.getInstance().getCurrentActivity()) {
                    @Override
                    public void onSuccess(UpdateInvoicesResponse updateInvoicesResponse) {
                        ToastUtils.getInstance().show(R.string.eip_success);
                        ValueHolder valueHolder = new ValueHolder<InvoiceChangedEvent>();
                        valueHolder.value = new InvoiceChangedEvent();
                        EventBus.getDefault().post(valueHolder);

                    }
                });
    }

    /**
     * 分享发票
     */

    public void shareInvoices(List<InvoiceItemModel> mList) {
        // Accepts 1 to 100 invoices. For example, a list of 101 shows the limit toast and opens no
        // dialog.
        if (mList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        if (mList.size() > 100) {
            ToastUtils.getInstance().show("最多只能选择100张");
            return;
        }
        List<String> ids = getInvoiceIds(mList);
        CreateInvoiceShareRequest request = new CreateInvoiceShareRequest();
        // The ids are appended to the request's own InvoiceIds list rather than assigned, so that
        // list must already exist after construction.
        request.InvoiceIds.addAll(ids);

        // Opens on the current activity with the prepared request; no server call is made in this
        // method.
        new InvoiceShareDialog(App.getInstance().getCurrentActivity(), request).show();

    }


    /**
     * Unwraps adapter items into their models in the same order, and an empty input gives an empty
     * list. Every item must be an InvoiceItemTypeOne, or the cast throws ClassCastException.
     */
    public List<InvoiceItemModel> toInvoiceModels(List<ExpandableInvoiceItem> mList) {
        final List<InvoiceItemModel> mSelectedList = new ArrayList<InvoiceItemModel>();
        for (ExpandableInvoiceItem expandableInvoiceItem : mList) {
            InvoiceItemTypeOne item = (InvoiceItemTypeOne) expandableInvoiceItem;
            mSelectedList.add(item.model);
        }
        return mSelectedList;
    }

    /**
     * 编辑发票
     */

    public void editInvoices(List<InvoiceItemModel> mList) {
        if (mList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        // Hands the models to InvoiceTypeHelper. Only its onItemsLoaded result leads to a batch
        // update, and onItemSelected is ignored.
        InvoiceTypeHelper.pickInvoiceTypes(App.getInstance().getCurrentActivity(), mList, new InvoiceItemsListener() {
            @Override
            public void onItemsLoaded(List<InvoiceItemModel> models) {
                updateInvoices(models);
            }

            @Override
            public void onItemSelected(InvoiceItemModel model, boolean shouldSelect) {
            }
        });

    }

    /**
     * 批量删除发票
     */
    public void confirmDeleteInvoices(List<InvoiceItemModel> mList) {
        if (mList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        // Deletion happens only after the right button of this confirmation dialog is pressed.
        DialogBuilder builder = new DialogBuilder(App.getInstance().getCurrentActivity());
        builder.setTitle("是否删除已选发票?");
        builder.setRightButton(R.string.eip_dialog_right_2, R.color.dialog_right_2);
        builder.setRightListener((view) -> {
            // The lambda holds the caller's list itself, not a copy, so its size is read again at
            // confirm time before the ids are collected.
            if (mList.size() > 0) {
                deleteInvoices(getInvoiceIds(mList));
            } else {
                ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            }
        });
        builder.create().show();
    }

    /**
     * 编辑备注
     */
    public void editRemarks(List<InvoiceItemModel> mList) {
        if (mList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        View inflate = View.inflate(App.getInstance().getCurrentActivity(), R.layout.dialog_remarks_new1, null);
        EditText ed_remarks = inflate.findViewById(R.id.ed_remarks);

        // Prefill rule: a single invoice shows its own purpose. Several invoices show the shared
        // purpose only when every adjacent pair matches; otherwise the field stays empty.
        if (mList.size() == 1) {
            ed_remarks.setText(mList.get(0).InvoicePurpose);
            ed_remarks.setSelection(ed_remarks.getText().length());
        } else {
            boolean isEquals = false;
            // Compares each item with the next one and stops at the first mismatch. For example,
            // purposes A, A, B give true and then false, so there is no prefill. TextUtils.equals
            // treats two nulls as equal, so all-null purposes count as matching.
            for (int i = 0; i < mList.size(); i++) {
                if (i < mList.size() - 1) {
                    InvoiceItem modelItem1 = mList.get(i);
                    InvoiceItem modelItem2 = mList.get(i + 1);
                    isEquals = TextUtils.equals(modelItem1.getInvoicePurpose(), modelItem2.getInvoicePurpose());
                    if (!isEquals) {
                        break;
                    }
                }
            }
            if (isEquals) {
                ed_remarks.setText(mList.get(0).InvoicePurpose);
                ed_remarks.setSelection(ed_remarks.getText().length());
            }
        }
        DialogBuilder editDialog = new DialogBuilder(App.getInstance().getCurrentActivity());
        editDialog.setCustomView(inflate);
        editDialog.setTitle("请输入用途备注");
        // On confirm, the trimmed text is written only into models whose Status is 0. The others
        // keep their purpose but are still sent, since the whole list goes to updateInvoices.
        editDialog.setRightListener(view -> {
            for (int i = 0; i < mList.size(); i++) {
                InvoiceItem modelItem = mList.get(i);
                if (modelItem.Status == 0) {
                    modelItem.setInvoicePurpose(ed_remarks.getText().toString().trim());
                }
            }
            updateInvoices(mList);
        });
        ConfirmDialog dialog = editDialog.create();
        dialog.show();
        dialog.focusInput(ed_remarks);
        // For one invoice the text is set again after the dialog is shown and focused. The cursor
        // is moved to its end only when the purpose is non-empty.
        if (mList.size() == 1) {
            InvoiceItem modelItem = mList.get(0);
            ed_remarks.setText(modelItem.getInvoicePurpose());
            if (!TextUtils.isEmpty(modelItem.getInvoicePurpose())) {
                ed_remarks.setSelection(modelItem.getInvoicePurpose().length());
            }
        }
    }

    public static InvoiceActions getInstance() {
        if (instance == null) {
            synchronized (InvoiceActions.class) {
                if (instance == null) {
                    instance = new InvoiceActions();
                }
            }
        }
        return instance;
    }

    /**
     * 换取发票ID集合
     */
    public List<String> getInvoiceIds(List<InvoiceItemModel> mSelectedList) {
        // Returns the ids in list order. Duplicates are kept, and an empty list gives an empty
        // list.
        List<String> mIds = new ArrayList();
        for (int i = 0; i < mSelectedList.size(); i++) {
            mIds.add(mSelectedList.get(i).getId());
        }
        return mIds;
    }

    /****
     * 导出动作
     */
    public void exportInvoices(Activity activity, List<InvoiceItemModel> mSelectedList) {
        // Uses the same 1 to 100 size limit as shareInvoices and previewPrinting.
        if (mSelectedList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        if (mSelectedList.size() > 100) {
            ToastUtils.getInstance().show("最多只能选择100张");
            return;
        }
        ExportInvoiceRequest exportInvoiceRequest = new ExportInvoiceRequest();
        exportInvoiceRequest.InvoiceIds = getInvoiceIds(mSelectedList);
        // Unlike the other server calls here, this one composes ioToMainTransformer rather than
        // loginResultTransformer.
        InvoiceApi2.getInvoiceService().exportInvoice(exportInvoiceRequest)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(new LoadingObserver<ExportInvoiceResponse>(activity) {
                    @Override
                    public void onSuccess(ExportInvoiceResponse exportInvoiceResponse) {
                        // Only a response that carries ThirdShare goes on: an EntityBase is posted
                        // on EventBus and the share board opens with the share's title,
                        // description and url. Without ThirdShare nothing follows the loading.
                        if (exportInvoiceResponse.ThirdShare != null) {
                            EventBus.getDefault().post(new EntityBase());
                            showShareBoard(activity, mSelectedList, exportInvoiceResponse.ThirdShare);
                        }
                    }
                });


    }

    /**
     * 预览打印
     */
    @SuppressLint("CheckResult")
    public void previewPrinting(List<InvoiceItemModel> mSelectedList) {
        if (mSelectedList.size() == 0) {
            ToastUtils.getInstance().show(R.string.eip_select_invoice_first);
            return;
        }
        if (mSelectedList.size() > 100) {
            ToastUtils.getInstance().show("最多只能选择100张");
            return;
        }
        // The selected list object itself is passed to the preview screen through withObject. The
        // arrival callback does nothing.
        ARouter.getInstance()
                .build("/App/Invoice/PreviewPrintingActivity")
                .withObject("mSelectedList", mSelectedList)
                .navigation(App.getAppContext(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {

                    }
                });

    }


    /**
     * True if at least one selected item bars the action; an empty list or any other type gives
     * false. For type 1 an item with Status 1 or 2 bars it, for types 3 and 4 also one with
     * ShareStatus 1 or 2, for type 5 one with Status 1 or ShareStatus 1. Every item must be an
     * InvoiceItemTypeOne, or the cast throws.
     */
    public boolean hasRestrictedInvoice(int type, List<ExpandableInvoiceItem> mSelectedList) {
        boolean restricted = false;

        // The loop keeps going after a match, so the result can only change from false to true.
        // For example, type 1 with statuses 0, 1, 0 gives true.
        for (ExpandableInvoiceItem expandableInvoiceItem : mSelectedList) {
            InvoiceItemTypeOne invoiceItemTypeOne = (InvoiceItemTypeOne) expandableInvoiceItem;
            InvoiceItem invoiceItem = invoiceItemTypeOne.model;
            if (type == 1) {
                if (invoiceItem.Status == 1 || invoiceItem.Status == 2) {
                    restricted = true;
                }
            } else if (type == 3 || type == 4) {
                if (invoiceItem.ShareStatus == 1 || invoiceItem.ShareStatus == 2
                        || invoiceItem.Status == 1 || invoiceItem.Status == 2) {
                    restricted = true;
                }
            } else if (type == 5) {
                if (invoiceItem.Status == 1 || invoiceItem.ShareStatus == 1) {
                    restricted = true;
                }
            }
        }
        return restricted;
    }

    private void showShareBoard(Activity activity, List<InvoiceItemModel> mSelectedList, ThirdShare thirdShare) {
        String title = thirdShare.Title;
        String content = thirdShare.Description;
        String exportUrl = thirdShare.Url;
        ShareBoardConfig config = new ShareBoardConfig();
        config.setCancelButtonText("取消导出");
        config.setTitleText("导出到");
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        // Each button's label is also the key that the click callback switches on, so renaming a
        // label needs the matching case changed too.
        new ShareAction(activity)
                .addButton("微信", "微信", "ic_share_wx", "ic_share_wx")
                .addButton("QQ", "QQ", "ic_share_qq", "ic_share_qq")
                .addButton("邮箱", "邮箱", "ic_share_email", "ic_share_email")
                .addButton("复制链接", "复制链接", "ic_share_copy_link", "ic_share_copy_link")
                .addButton("更多", "更多", "ic_share_more", "ic_share_more")
                .setShareboardclickCallback((snsPlatform, shareMedia) -> {
                    // Matches on the tapped button's shown word, and each branch logs a click
                    // event first. A platform share runs only when its install check passes;
                    // otherwise a toast is shown.
                    switch (snsPlatform.mShowWord) {
                        case "微信":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-微信");
                            if (AppUtils.isWeChatInstalled(activity)) {
                                shareToPlatform(SHARE_MEDIA.WEIXIN, title, content, exportUrl, activity);
                            } else {
                                ToastUtils.getInstance().show("你还未安装微信");
                            }
                            break;
                        case "QQ":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-QQ");
                            if (AppUtils.isQqInstalled(activity)) {
                                shareToPlatform(SHARE_MEDIA.QQ, title, content, exportUrl, activity);
                            } else {
                                ToastUtils.getInstance().show("你还未安装QQ");
                            }
                            break;
                        case "钉钉":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-钉钉");
                            if (AppUtils.isDingTalkInstalled(activity)) {
                                shareToPlatform(SHARE_MEDIA.DINGTALK, title, content, exportUrl, activity);
                            } else {
                                ToastUtils.getInstance().show("你还未安装钉钉");
                            }
                            break;
                        case "邮箱":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-邮箱");
                            // The mail export sends the ids of the same selection, not the
                            // exported url.
                            showSendMailDialog(activity, mSelectedList);
                            break;
                        case "复制链接":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-复制链接");
                            copyToClipboard(exportUrl);
                            break;
                        case "更多":
                            MobclickAgent.onEvent(activity, "click", "发票-导出-更多");
                            // Passes the export url as the text for the system chooser.
                            shareByText(title, exportUrl, activity);
                            break;
                    }
                })
                .open(config);

    }

    private void shareToPlatform(SHARE_MEDIA platform, String title, String text, String exportUrl, Activity activity) {
        // Sends the export url as a web card with the share's title and description, using the
        // launcher icon as the thumbnail.
        UMWeb web = new UMWeb(exportUrl);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .share();
    }

    /**
     * 使用系统自带的选择器分享文本
     */
    private void shareByText(String title, String text, Activity activity) {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        textIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The title serves both as the subject extra and as the chooser heading.
        activity.startActivity(Intent.createChooser(textIntent, title));
    }

    /**
     * 文字复制到剪贴板
     */

    private void copyToClipboard(String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard contents with the given text, then confirms with a toast.
        cm.setText(text);
        ToastUtils.getInstance().show("复制成功");
    }


}
