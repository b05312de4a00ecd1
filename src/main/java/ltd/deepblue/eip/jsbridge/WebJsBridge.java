/*
 * Acts as the JavaScript interface for the app's web pages. Most bridge methods start a screen,
 * post an EventBus event for native listeners, or download a file before printing or previewing
 * it. The single instance registers with EventBus when it is built and runs incoming NameHolder
 * scripts in the bound WebView. Bridge calls arrive on a WebView background thread, so work that
 * touches views goes through the main-thread handler or AppUtils.postToMainThread. bindWebView
 * must come before any method that uses getWebView, because getWebView returns null until then.
 */
package ltd.deepblue.eip.jsbridge;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.event.holder.EnterpriseUnreadData;
import ltd.deepblue.eip.event.ValueHolder;
import ltd.deepblue.eip.event.message.ActionHolder;
import ltd.deepblue.eip.event.message.LabelHolder;
import ltd.deepblue.eip.event.message.NameHolder;
import ltd.deepblue.eip.event.message.PairHolder;
import ltd.deepblue.eip.event.message.RefreshHomePageEvent;
import ltd.deepblue.eip.event.message.ToggleHolder;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.InvoiceLuPiao;
import ltd.deepblue.eip.http.model.invoice.PrintInvoicesModel;
import ltd.deepblue.eip.http.model.invoice.ReimbursePrintModel;
import ltd.deepblue.eip.http.response.UserInfoModel;
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity;
import ltd.deepblue.eip.ui.activity.FeedbackActivity;
import ltd.deepblue.eip.ui.activity.InvoiceDetailsActivity;
import ltd.deepblue.eip.ui.activity.InvoiceMailInstructionsActivity;
import ltd.deepblue.eip.ui.activity.InvoiceQRCodeScanActivity;
import ltd.deepblue.eip.ui.activity.QRCodeScanActivity;
import ltd.deepblue.eip.ui.activity.ReimbursementManufacturersListActivity;
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity;
import ltd.deepblue.eip.ui.activity.TakePhotoActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.FileDownloader;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.PdfPrinter;
import ltd.deepblue.eip.util.ShareHelper;
import ltd.deepblue.eip.util.ToastUtils;
import ltd.deepblue.eip.feature.invoice.AlipayInvoiceManager;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.database2.SyncDataUtils;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

public class WebJsBridge {
    /**
     * Created lazily, and building it registers it with EventBus exactly once.
     */
    @SuppressLint("StaticFieldLeak")
    private static WebJsBridge instance;
    private WeakReference<WebView> webViewRef;

    private WebJsBridge() {
        EventBus.getDefault().register(this);
    }

    /** A scanner's result or quit script runs in the page that opened the scanner. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanScript(NameHolder script) {
        // ThreadMode.MAIN delivers the event on the UI thread, which evaluateJavascript needs.
        // With no page bound, the script is dropped.
        if (getWebView() != null) {
            getWebView().evaluateJavascript(script.name, null);
        }
    }

    public static WebJsBridge getInstance() {
        if (instance == null) {
            instance = new WebJsBridge();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so posted runnables touch views and start screens on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public WebView getWebView() {
        // Returns null when nothing is bound or the bound page has been collected.
        return null == webViewRef || null == webViewRef.get() ? null : webViewRef.get();
    }

    public WebJsBridge bindWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
        return this;
    }

    /**
     * 打开安全邮箱
     */
    @JavascriptInterface
    public void openSecurityMailBox() {
        BindPhoneMailBoxActivity.Companion.open(App.getInstance().getCurrentActivity());
    }

    @JavascriptInterface
    public void isQRcodeUrl(boolean checked) {
        EventBus.getDefault().post(new ToggleHolder(checked));
    }

    @JavascriptInterface
    public void openInvoiceMailBox() {
        // Stops when no page is bound, because the page's context is needed to start the next
        // screen.
        if (null == webViewRef || null == webViewRef.get()) {
            return;
        }

        // The target is the configured mail URL with the user's mobile number appended directly;
        // this code adds no separator.
        InvoiceMailInstructionsActivity.start(getWebView().getContext(),
                ContentQuery.getMailUrl() +
                        SessionCache.getInstance().getUserInfo().getMobilePhone());
    }

    @JavascriptInterface
    public void printReimburse(final String title, final String url, final String approvalNo) {
        // The loading dialog stays up until the download reports either success or failure.
        MessageLoadingDialog dialog = new MessageLoadingDialog(getWebView().getContext(), R.style.dialog_for_loading);
        dialog.show();
        try {
            // The file goes to the cache first, so the preview screen receives a local path rather
            // than the URL.
            FileDownloader.getInstance().downloadToCache(url, new FileDownloader.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFailure() {
                    dialog.dismiss();
                    ToastUtils.getInstance().show("加载失败");
                }

                @Override
                public void onDownloadSuccess(final String path) {
                    dialog.dismiss();
                    ReimbursePrintModel reimbursePrintModel = new ReimbursePrintModel(approvalNo, title, path);
                    Postcard build = ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity");
                    // withObject turns the model into JSON through the router's serialization
                    // service, which JsonBridge provides.
                    build.withObject("mReimbursePrintModel", reimbursePrintModel);
                    build.navigation();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void refreshEnterpriseUnread() {
        ValueHolder<EnterpriseUnreadData> refreshEvent = new ValueHolder<>();
        // A fresh EnterpriseUnreadData is wrapped so the generic ValueHolder event carries a
        // recognisable value type.
        refreshEvent.value = new EnterpriseUnreadData();
        EventBus.getDefault().post(refreshEvent);

    }

    @JavascriptInterface
    public void refreshHomePageWebview() {
        RefreshHomePageEvent refreshEvent = new RefreshHomePageEvent();
        EventBus.getDefault().post(refreshEvent);
    }

    @JavascriptInterface
    public void showInvoicesDetail(String currentInvoice, boolean currentDataState) {
        Activity context = App.getInstance().getCurrentActivity();
        // The JSON carries the full invoice list, the invoice that was tapped and the enterprise
        // id.
        InvoiceLuPiao invoiceLuPiaoModel = GsonUtils.fromJson(currentInvoice, InvoiceLuPiao.class);
        // Finds the tapped invoice with equals. If nothing matches, position keeps whatever value
        // parsing left in it.
        for (int i = 0; i < invoiceLuPiaoModel.invoices.size(); i++) {
            if (invoiceLuPiaoModel.invoices.get(i).equals(invoiceLuPiaoModel.currentInvoice)) {
                invoiceLuPiaoModel.position = i;
                break;
            }
        }

        // The list goes through the session cache under a fixed key instead of the intent, so each
        // call overwrites the previous list.
        String key = "temp";
        SessionCache.getInstance().putInvoiceItems(key, invoiceLuPiaoModel.invoices);
        InvoiceDetailsActivity.startForAgency(context, key, invoiceLuPiaoModel.position, InvoiceDetailsActivity.SOURCE_ENTERPRISE, invoiceLuPiaoModel.eid, currentDataState);
    }

    @JavascriptInterface
    public void shareLink(final String title, final String description, final String link, final String imageUrl) {
        // Posted to the main thread because the share board is UI.
        handler.post(() -> ShareHelper.showShareBoard(App.getInstance().getCurrentActivity(), link, title, description));
    }

    @JavascriptInterface
    public void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content);
        Toast.makeText(App.getAppContext(), "复制成功", Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void onRightButtonListener(final String name, final String url) {
        // Acts only while a WebViewActivity instance exists; otherwise the button request is
        // dropped.
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != WebViewActivity.getInstance()) {
                    WebViewActivity.getInstance().setBottomButton(name, url);
                }
            }
        });
    }

    @JavascriptInterface
    public void noLogin() {
        App.getInstance().toLoginPage();
    }

    @JavascriptInterface
    public void openWebBrowserWithUrl(String url) {
        // Opens the URL in the in-app WebViewActivity, on top of whichever Activity is current.
        Intent it = new Intent(App.getInstance().getCurrentActivity(), WebViewActivity.class);
        it.putExtra("url", url);
        Activity activity = App.getInstance().getCurrentActivity();
        activity.startActivity(it);
    }

    @JavascriptInterface
    public void synchronDB() {
        // Starts the sync in the background and returns at once.
        SyncDataUtils.syncInBackground();
    }

    @JavascriptInterface
    public void updateUnread(int agencyCount, int oaCount) {
        // Both counts travel in one PairHolder, with the agency count first and the OA count
        // second.
        PairHolder pairHolder = new PairHolder(agencyCount, oaCount);
        EventBus.getDefault().post(pairHolder);
    }


    @JavascriptInterface
    public void executeJsSuccessCallback() {
        LabelHolder crawlEvent = new LabelHolder();
        EventBus.getDefault().post(crawlEvent);
    }

    @JavascriptInterface
    public void executeJsSuccessCallback(String param, String param1, String param2, String param3) {
        // JavaScript may call this with four arguments. This overload posts the same empty
        // LabelHolder as the no-argument one.
        LabelHolder crawlEvent = new LabelHolder();
        EventBus.getDefault().post(crawlEvent);
    }

    @JavascriptInterface
    public void dismissDisconnectDialog() {
        ActionHolder actionHolder = new ActionHolder(ActionHolder.ActionType.DISMISS_DIALOG);
        EventBus.getDefault().post(actionHolder);
    }

    @JavascriptInterface
    public void showNotInvoiceDialog() {
        ActionHolder actionHolder = new ActionHolder(ActionHolder.ActionType.NOT_INVOICE_CODE);
        EventBus.getDefault().post(actionHolder);
    }

    @JavascriptInterface
    public void setScannedInvoiceCount(int scannedCount) {
        // Pairs the count with the INVOICE_COUNT type, so one event class serves several kinds of
        // action.
        ActionHolder actionHolder = new ActionHolder(scannedCount, ActionHolder.ActionType.INVOICE_COUNT);
        EventBus.getDefault().post(actionHolder);
    }

    /**
     * 打开扫码界面
     */
    @JavascriptInterface
    public void startQRScan(long scanInterval) {
        // Starts the scanner from the current WebViewActivity instance and passes scanInterval
        // through unchanged.
        InvoiceQRCodeScanActivity.start(WebViewActivity.getInstance(), scanInterval);
    }

    /**
     * 关闭扫码界面
     */
    @JavascriptInterface
    public void closeQRScan() {
        InvoiceQRCodeScanActivity.finishInstance();
    }

    /**
     * 打开扫码界面
     */
    @JavascriptInterface
    public void openQrScanner(String enterpriseName, int enterpriseID, boolean isAgency) {
        // Turns a null or empty name into an empty string before it is passed on.
        enterpriseName = TextUtils.isEmpty(enterpriseName) ? "" : enterpriseName;
        QRCodeScanActivity.startScanForEnterprise(App.getInstance().getCurrentActivity(), enterpriseName, enterpriseID, isAgency);
    }

    /**
     * 显示断开连接的弹窗
     *
     * @param type 1：电脑端断开，2：手机端断开
     */
    @JavascriptInterface
    public void showDisconnectDialog(int type) {
        // Types 1 and 2 map to different action types. Any other value posts nothing.
        if (1 == type) {
            ActionHolder actionHolder = new ActionHolder(ActionHolder.ActionType.COMPUTER_DISCONNECT);
            EventBus.getDefault().post(actionHolder);
        } else if (2 == type) {
            ActionHolder actionHolder = new ActionHolder(ActionHolder.ActionType.PHONE_DISCONNECT);
            EventBus.getDefault().post(actionHolder);
        }
    }

    @JavascriptInterface
    public void openImagePicker(String enterpriseName, boolean isAgency) {
        Activity context = App.getInstance().getCurrentActivity();
        // Opens the photo screen for the given enterprise on top of the current Activity.
        TakePhotoActivity.PhotoLauncher.start(context, 1, -1, enterpriseName, isAgency);
    }

    /**
     * 发起绑定手机号
     */
    @JavascriptInterface
    public void bindPhone() {
        ARouter.getInstance().build("/App/BindPhone").navigation();
    }

    @JavascriptInterface
    public void doPrint(String pdfurl) {
        // The dialog is built on the current Activity, not on the bound page's context.
        final MessageLoadingDialog dialog = new MessageLoadingDialog(App.getInstance().getCurrentActivity(), R.style.dialog_for_loading);
        dialog.show();
        FileDownloader.getInstance().downloadToCache(pdfurl, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure() {
                // The dialog is dismissed before the toast is posted to the main thread.
                dialog.dismiss();
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().show("下载失败");
                    }
                });
            }

            @Override
            public void onDownloadSuccess(final String path) {
                dialog.dismiss();
                // The print job is posted to the main thread once the cached file path is known.
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the Activity in front when the file is ready, which may differ from
                        // the one that started the download.
                        PdfPrinter.printPdf(App.getInstance().getCurrentActivity(), path);
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void openAiliInvoice() {
        AlipayInvoiceManager.INSTANCE.startReimInvoiceAuth(App.getInstance().getCurrentActivity());
    }

    @JavascriptInterface
    public void joinQqGroup(final String key) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String paramKey = key;
                    Intent intent = new Intent();
                    // The key is parsed as a full URI, and the BROWSABLE category limits matches
                    // to activities that accept links.
                    intent.setData(Uri.parse(paramKey));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    getWebView().getContext().startActivity(intent);
                } catch (Exception e) {
                    // Any failure to start the link, such as no app being able to handle it, shows
                    // this message.
                    ToastUtils.getInstance().show("未安装手Q或安装的版本不支持");
                }
            }
        });
    }

    @JavascriptInterface
    public void printInvoices(String inputJsonString) {
        try {
            PrintInvoicesModel printInvoicesModel = GsonUtils.fromJson(inputJsonString, PrintInvoicesModel.class);
            List<InvoiceItemModel> model = printInvoicesModel.getInvoices();
            // More than 50 invoices are refused. Exactly 50 pass, and a null list also goes on to
            // the preview.
            if (null != model && model.size() > 50) {
                ToastUtils.getInstance().show("最多选择50张");
                return;
            }

            Postcard build = ARouter.getInstance().build("/App/Invoice/PreviewPrintingActivity");
            build.withObject("mSelectedList", model);
            build.navigation();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().show("数据解析错误");
        }
    }

    @JavascriptInterface
    public void appClearHistory() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // clearHistory must run on the UI thread, which is why it is posted.
                getWebView().clearHistory();
            }
        });
    }

    /**
     * 关闭网页页面
     */
    @JavascriptInterface
    public void closePage() {
        // Asks both web screens to finish, whichever of them is open.
        WebViewActivity.finishActivity();
        ExternalWebViewActivity.finishActivity();
    }

    /**
     * 打开反馈界面
     */
    @JavascriptInterface
    public void openFeedback() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Uses the bound page's context, so a page must be bound first.
                Intent intent = new Intent(getWebView().getContext(), FeedbackActivity.class);
                getWebView().getContext().startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void closeManufacturersListPage() {
        ReimbursementManufacturersListActivity.finishActivity();
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        UserInfoModel resp = SessionCache.getInstance().getUserInfo();
        // Sets ApiVersion on the model before serializing, so the page always sees 28.
        resp.ApiVersion = "28";
        return GsonUtils.toJson(resp);
    }
}
