/*
 * Turns a UIMessage into navigation. handleMessage branches first on ActionType and, for type 2,
 * on the message code, then looks up local data (invoices, mail accounts, e-mail bodies) or
 * queries the server before opening a screen through an Intent, an ARouter path or a companion
 * opener. ActionParameter and ExtraData carry the payload, with ExtraData parsed by Gson as a JSON
 * object of strings. The invoice branch hands data to the next screen through SessionCache. The
 * family branch and part of the e-mail branch finish in RxJava observers, so their screens open
 * after handleMessage has returned. Unknown types and codes do nothing.
 */
package ltd.deepblue.eip.util;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.api2.FamilyApi;
import ltd.deepblue.eip.database.EmailDao;
import ltd.deepblue.eip.database.InvoiceEmailAccountDao;
import ltd.deepblue.eip.database.InvoiceQuery;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.FamilyModel;
import ltd.deepblue.eip.http.model.email.EmailBodyInfo;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesRequest;
import ltd.deepblue.eip.http.requestmodel.GetFamilyRequest;
import ltd.deepblue.eip.http.requestmodel.GetFamilyResponse;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.ui.activity.InvoiceDetailsActivity;
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.database2.SyncDataUtils;

public class MessageActionHandler {
    /**
     * Type 1 opens ActionParameter as a URL in WebViewActivity, type 2 dispatches on getCode(),
     * and any other type is ignored. getCode() must not return null for type 2, because a switch
     * on a null String throws NullPointerException.
     */
    public static void handleMessage(final UIMessage message, final Context context) {
        switch (message.ActionType) {
            case 1:
                Intent intent = new Intent(context, WebViewActivity.class);
                String url = message.ActionParameter;
                // An empty URL returns before anything is started, so the Intent built above is
                // simply dropped.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                intent.putExtra("url", url);
                // NEW_TASK lets the activity start even when context is not an Activity, for
                // example an application or service context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 2:
                switch (message.getCode()) {
                    case "showInvoice":
                        // ActionParameter is an invoice ID here, looked up only in the local
                        // store, so an invoice that exists only on the server counts as deleted.
                        InvoiceItemModel invoice = InvoiceQuery.findInvoiceById(message.ActionParameter);
                        if (invoice != null) {
                            List<InvoiceItemModel> items = new ArrayList<>();
                            items.add(invoice);
                            // The one-item list is cached under the key "temp", and the detail
                            // screen gets that key and position 0 rather than the invoice itself,
                            // so it must read the list from SessionCache.
                            SessionCache.getInstance().putInvoiceItems("temp", items);
                            InvoiceDetailsActivity.start(context, "temp", 0);
                        } else {
                            // Shows a toast saying the invoice was deleted.
                            ToastUtils.getInstance().show("该发票已被删除");
                        }
                        break;
                    case "showEmailInvoice":
                        // ActionParameter is an e-mail address. A stored account opens that
                        // mailbox's invoice screen with the account attached, and an unknown
                        // address falls back to the personal mailbox list.
                        InvoiceEmailAccount account = InvoiceEmailAccountDao.getAccountByEmail(message.ActionParameter);
                        if (account != null) {
                            Postcard postcard = ARouter.getInstance()
                                    .build("/App/Invoice/InvoiceMail");
                            postcard.withObject("invoiceEmailAccount", account);
                            postcard.navigation();
                        } else {
                            ARouter.getInstance().build("/App/Invoice/PersonalMailListActivity").navigation();
                        }
                        break;
                    case "showSafeEmail":
                        // getUserInfo() is dereferenced directly, so a user record must already be
                        // cached. An opened secure mailbox goes straight to it, and otherwise the
                        // phone-binding screen opens first.
                        if (SessionCache.getInstance().getUserInfo().isOpenedEipMail()) {
                            ARouter.getInstance().build("/App/SecureMailbox/RealSecureMailbox").navigation();
                        } else {
                            BindPhoneMailBoxActivity.Companion.open(context);
                        }
                        break;
                    case "newEmailInvoice":
                        try {
                            // ExtraData is expected to look like {"EmailId":"42"}. Malformed JSON
                            // lands in the catch below, which only logs, so nothing opens.
                            Map<String, String> map = GsonUtils.getGson().fromJson(message.ExtraData,
                                    new TypeToken<Map<String, String>>() {
                                    }.getType());
                            if (map == null || TextUtils.isEmpty(map.get("EmailId"))) {
                                return;
                            }
                            EmailBodyInfo emailDao = EmailDao.getEmailBody(map.get("EmailId"));
                            // A stored body with an empty sender is treated as a deleted e-mail.
                            // Unlike the "emailInvoice" code, this branch never syncs before
                            // giving up.
                            if (!TextUtils.isEmpty(emailDao.getFromUser())) {
                                Postcard postcard = ARouter.getInstance()
                                        .build("/App/Invoice/EipEmailDetailsActivity");
                                postcard.withObject("mEmailBodyInfo", emailDao);
                                postcard.navigation();
                            } else {
                                ToastUtils.getInstance().show("该邮件已被删除");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "emailInvoice":
                        // Shares the same ExtraData shape as "newEmailInvoice" but syncs invoices
                        // when the e-mail is missing and falls back to the mailbox when there is
                        // no EmailId.
                        handleEmailInvoice(message, context);
                        break;
                    case "joinFamily":
                        try {
                            // The map and familyId are final because the observer below reads them
                            // when the response arrives.
                            final Map<String, String> map = GsonUtils.getGson().fromJson(message.ExtraData,
                                    new TypeToken<Map<String, String>>() {
                                    }.getType());
                            if (map == null) {
                                return;
                            }
                            final String familyId = map.get("FamilyId");
                            if (TextUtils.isEmpty(familyId)) {
                                return;
                            }
                            // The request carries no fields, so it fetches the current user's
                            // family and compares it with the invited FamilyId instead of asking
                            // about the invitation itself.
                            GetFamilyRequest request = new GetFamilyRequest();
                            FamilyApi.getService().getFamily(request)
                                    .compose(LoginTransformers.loginResultTransformer())
                                    .subscribe(new BaseObserver<GetFamilyResponse>() {
                                        @Override
                                        public void onSuccess(GetFamilyResponse response) {
                                            FamilyModel model = response.Data;
                                            if (model != null) {
                                                // Three outcomes: already in the invited family
                                                // opens the member list, a different family shows a
                                                // toast saying joining failed, and no family (null
                                                // Data) opens the invitation screen.
                                                if (familyId.equals(model.Id)) {
                                                    ARouter.getInstance()
                                                            .build("/App/Family/FamilyMemberListActivity")
                                                            .navigation();
                                                } else {
                                                    ToastUtils.getInstance().show("加入失败，您已加入其他家庭");
                                                }
                                            } else {
                                                // The invitation screen takes a list, so a single
                                                // FamilyModel is built from ExtraData with the
                                                // family ID and the inviter's name and picture, and
                                                // passed with operation type 2.
                                                List<FamilyModel> familyModels = new ArrayList<>();
                                                FamilyModel familyModel = new FamilyModel();
                                                familyModel.Id = familyId;
                                                familyModel.InviterName = map.get("FamilyInviterName");
                                                familyModel.InviterPictureIcon = map.get("FamilyInviterPictureIcon");
                                                familyModels.add(familyModel);
                                                Postcard postcard = ARouter.getInstance()
                                                        .build("/App/Family/FamilyInvitationActivity");
                                                postcard.withInt("mOperationType", 2);
                                                postcard.withObject("mConfirms", familyModels);
                                                postcard.navigation();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            // Only parsing and subscribing run inside this try. An exception
                            // thrown in onSuccess happens later on the observer and is not caught
                            // here.
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Three paths. With an EmailId and a stored sender, the e-mail opens at once. With an EmailId
     * but no sender, invoices are synced and the lookup is retried. Without an EmailId, or with
     * unparsable JSON giving a null map, the user's invoice mailbox opens, or the phone-binding
     * screen opens when no InvoiceEmail is set.
     */
    private static void handleEmailInvoice(UIMessage message, Context context) {
        try {
            Map<String, String> map = GsonUtils.getGson().fromJson(message.ExtraData,
                    new TypeToken<Map<String, String>>() {
                    }.getType());
            if (map != null) {
                if (!TextUtils.isEmpty(map.get("EmailId"))) {
                    // Final so the observer callbacks can repeat the lookup after the sync.
                    final String emailId = map.get("EmailId");
                    EmailBodyInfo emailDao = EmailDao.getEmailBody(emailId);
                    if (!TextUtils.isEmpty(emailDao.getFromUser())) {
                        Postcard postcard = ARouter.getInstance()
                                .build("/App/Invoice/EipEmailDetailsActivity");
                        postcard.withObject("mEmailBodyInfo", emailDao);
                        postcard.navigation();
                    } else {
                        // Sync invoices, then look up the e-mail body again
                        Disposable disposable = SyncDataUtils.syncWithRetry(
                                InvoiceQuery.queryInvoicesByRequest(new GetInvoicesRequest()))
                                .subscribeWith(new BaseObserver<GetInvoicesResponse>() {
                                    @Override
                                    protected void onStart() {
                                        super.onStart();
                                    }

                                    @Override
                                    protected void onFinished() {
                                        super.onFinished();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Even when the sync fails, the local body is checked once
                                        // more. If it is still missing, the message list opens
                                        // rather than a toast.
                                        super.onError(e);
                                        EmailBodyInfo emailDao = EmailDao.getEmailBody(emailId);
                                        if (!TextUtils.isEmpty(emailDao.getFromUser())) {
                                            Postcard postcard = ARouter.getInstance()
                                                    .build("/App/Invoice/EipEmailDetailsActivity");
                                            postcard.withObject("mEmailBodyInfo", emailDao);
                                            postcard.navigation();
                                        } else {
                                            ARouter.getInstance()
                                                    .build("/App/MessageListActivity").navigation();
                                        }
                                    }

                                    @Override
                                    public void onSuccess(GetInvoicesResponse response) {
                                        // After a successful sync, a still-empty sender means the
                                        // e-mail is gone, and a toast says so.
                                        EmailBodyInfo emailDao = EmailDao.getEmailBody(emailId);
                                        if (!TextUtils.isEmpty(emailDao.getFromUser())) {
                                            Postcard postcard = ARouter.getInstance()
                                                    .build("/App/Invoice/EipEmailDetailsActivity");
                                            postcard.withObject("mEmailBodyInfo", emailDao);
                                            postcard.navigation();
                                        } else {
                                            ToastUtils.getInstance().show("该邮件已被删除");
                                        }
                                    }
                                });
                        new CompositeDisposable().add(disposable);
                    }
                } else {
                    // No EmailId means the message points at the mailbox in general. A user with
                    // an InvoiceEmail opens the invoice mailbox, and anyone else is sent to bind a
                    // phone mailbox.
                    if (!TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().InvoiceEmail)) {
                        ARouter.getInstance()
                                .build("/App/Invoice/EipMail").navigation();
                    } else {
                        BindPhoneMailBoxActivity.Companion.open(context);
                    }
                }
            } else {
                // Same fallback as above when ExtraData parses to null, for example when it is
                // empty.
                if (!TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().InvoiceEmail)) {
                    ARouter.getInstance()
                            .build("/App/Invoice/EipMail").navigation();
                } else {
                    BindPhoneMailBoxActivity.Companion.open(context);
                }
            }
        } catch (Exception e) {
            // Covers JSON parsing and the synchronous lookups only. The sync callbacks run later,
            // outside this try.
            e.printStackTrace();
        }
    }
}
