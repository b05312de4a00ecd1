/*
 * Bottom sheet that shares invoices through WeChat or SMS. Each share button sends
 * createInvoiceShare with the request given at construction. On success it posts a RecordHolder
 * per invoice id on EventBus, launches either a WeChat mini-program share or an SMS composer with
 * the server's text, and dismisses. A WeChat share that errors or is cancelled calls confirmShare
 * with the share id; a successful one only shows a toast. Share and SMS use the activity that was
 * current when the dialog was built.
 */
package ltd.deepblue.eip.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.api2.InvoiceShareApi;
import ltd.deepblue.eip.event.message.RecordHolder;
import ltd.deepblue.eip.http.model.invoice_share.ThirdShare;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.http.request.invoice_share.ConfirmInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.CreateInvoiceShareRequest;
import ltd.deepblue.eip.http.response.invoice_share.ConfirmInvoiceShareResponse;
import ltd.deepblue.eip.http.response.invoice_share.CreateInvoiceShareResponse;
import ltd.deepblue.eip.model.entity.EntityBase;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;

public class InvoiceShareDialog extends Dialog {
    private CreateInvoiceShareResponse shareResponse;
    /**
     * Set to false once a WeChat share or SMS composer has been launched.
     */
    private Boolean refreshNeeded = true;

    public InvoiceShareDialog(@NonNull Context context, CreateInvoiceShareRequest param) {
        super(context, R.style.BottomDialog);
        this.setContentView(R.layout.dialog_invoice_share);
        // Window made full width, wrapped height and bottom-aligned so the dialog shows as a
        // bottom sheet.
        Window win = getWindow();
        WindowManager.LayoutParams params = null;
        if (win != null) {
            params = win.getAttributes();
        }
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        // Read once here, so the share action and SMS intent use this activity even if another
        // becomes current before a tap.
        Activity activity = App.getInstance().getCurrentActivity();
        findViewById(R.id.mBtnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(), "click", "发票-分享-取消");
                dismiss();
            }
        });
        findViewById(R.id.mBtnWx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(), "click", "发票-分享-微信");
                // Each tap sends a new create request with the same param; the LoadingObserver is
                // given the dialog's context.
                InvoiceShareApi.getInvoiceShareService().createInvoiceShare(param)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribe(new LoadingObserver<CreateInvoiceShareResponse>(context) {
                            @Override
                            public void onSuccess(CreateInvoiceShareResponse response) {
                                shareResponse = response;
                                ThirdShare thirdShare = response.ThirdShare;
                                // Without ThirdShare no events are posted and nothing is shared,
                                // but the dialog is still dismissed below.
                                if (thirdShare != null) {
                                    // For each invoice, the RecordHolder carries the invoice id as
                                    // title, share status as code and share id as remark.
                                    // EntityBase is posted inside the loop here, so 3 invoice ids
                                    // give 3 RecordHolders and 3 EntityBase events; the SMS path
                                    // posts EntityBase once.
                                    for (String invoiceId : response.getData().InvoiceIds) {
                                        RecordHolder holder = new RecordHolder();
                                        holder.title = invoiceId;
                                        holder.code = response.Data.ShareStatus;
                                        holder.remark = response.Data.Id;

                                        EventBus.getDefault().post(holder);
                                        EventBus.getDefault().post(new EntityBase());
                                    }
                                    // Mini-program card built from the ThirdShare fields, with its
                                    // thumbnail loaded from the image URL through the activity.
                                    UMMin umWeb = new UMMin(thirdShare.Url);
                                    umWeb.setThumb(new UMImage(activity, thirdShare.WeChatMiniImage));
                                    umWeb.setTitle(thirdShare.Title);
                                    umWeb.setDescription(thirdShare.Description);
                                    umWeb.setPath(thirdShare.WeChatMiniPath);
                                    umWeb.setUserName(thirdShare.WeChatMiniUserName);
                                    // The callback is tied to the WeChat platform; onError and
                                    // onCancel call confirmShare with the share id, while onResult
                                    // does not.
                                    new ShareAction(activity)
                                            .withMedia(umWeb)
                                            .setPlatform(SHARE_MEDIA.WEIXIN)
                                            .setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {

                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    ToastUtils.getInstance().show("操作成功");
                                                }

                                                @Override
                                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    confirmShare(response.Data.Id);
                                                }

                                                @Override
                                                public void onCancel(SHARE_MEDIA share_media) {
                                                    confirmShare(response.Data.Id);
                                                }
                                            })
                                            .share();
                                    // Set right after share() is started, before any share
                                    // callback arrives.
                                    refreshNeeded = false;
                                }
                                dismiss();
                            }
                        });
            }
        });
        findViewById(R.id.mBtnPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(view.getContext(), "click", "发票-分享-手机");
                InvoiceShareApi.getInvoiceShareService().createInvoiceShare(param)
                        .compose(LoginTransformers.loginResultTransformer())
                        .subscribe(new LoadingObserver<CreateInvoiceShareResponse>(context) {
                            @Override
                            public void onSuccess(CreateInvoiceShareResponse response) {
                                shareResponse = response;
                                // Text for the SMS body, sent back by the server.
                                String msg = response.ShortMessage; //短信内容
                                // RecordHolders are posted before the null check, so they go out
                                // even when no SMS composer opens.
                                for (String invoiceId : response.getData().InvoiceIds) {
                                    RecordHolder holder = new RecordHolder();
                                    holder.title = invoiceId;
                                    holder.code = response.Data.ShareStatus;
                                    holder.remark = response.Data.Id;
                                    EventBus.getDefault().post(holder);
                                }
                                if (msg != null) {
                                    // An smsto URI with no number lets the user pick the
                                    // recipient; the body goes in the sms_body extra.
                                    Uri smsToUri = Uri.parse("smsto:");
                                    Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                    mIntent.putExtra("sms_body", msg);
                                    activity.startActivity(mIntent);
                                    refreshNeeded = false;
                                }
                                EventBus.getDefault().post(new EntityBase());
                                dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Static and fire-and-forget: it uses no dialog state, so it can run after the dialog is
     * dismissed, and the response is ignored.
     */
    private static void confirmShare(String shareId) {
        ConfirmInvoiceShareRequest request = new ConfirmInvoiceShareRequest();
        request.ShareId = shareId;
        InvoiceShareApi.getInvoiceShareService().confirmInvoiceShare(request)
                .compose(LoginTransformers.loginResultTransformer())
                .subscribe(new BaseObserver<ConfirmInvoiceShareResponse>() {
                    @Override
                    public void onSuccess(ConfirmInvoiceShareResponse response) {
                    }
                });
    }

    /**
     * Only delegates to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
