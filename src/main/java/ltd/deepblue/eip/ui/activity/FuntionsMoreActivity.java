/*
 * "More functions" screen built from the server's UI action config tree for "ReceiveInvoicePage".
 * It can be opened normally, or in OA mode when the oaUriKey extra holds a link. That link
 * supplies a title, a vendor id, a callback URL and feature codes to hide. loadUiActionConfigs
 * first renders any cached response and then renders and caches the network one.
 * handleUiActionConfigs filters the tool items and picks one of two layouts from the order of the
 * tree's groups. Entering sets the session VIP flag from the source type, and the close button and
 * the back key clear it. An EventBus subscriber imports invoices received from a WeChat card.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.event.message.VerifyInfoHolder;
import ltd.deepblue.eip.databinding.ShareButtonsBase;
import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.util.ActivityNavigator;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.util.WeChatCardHelper;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.TypedItem;
import ltd.deepblue.eip.ui.adapter.Invoice.Generic.ActionItem;
import ltd.deepblue.eip.view.FunctionMoreReceiveInvoiceView;
import ltd.deepblue.eip.view.FunctionMoreToolView;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/App/FuntionsMore")
public class FuntionsMoreActivity extends DataBindingActivity<ShareButtonsBase> {

    /**
     * initData compares the sourceTypeKey extra against this value. A match, and only a match,
     * marks the session as VIP.
     */
    public static int invoiceSourceType = 1;
    public static String sourceTypeKey  = "mSourceType";
    /**
     * Value used when the extra is absent, which leaves the VIP flag false.
     */
    public static int defaultSourceType = 0;//默认
    public static String oaUriKey = "mOaUriStr";


    /**
     * Parsed only when the oaUriKey extra is non-empty. It is read only on paths guarded by
     * fromOa.
     */
    private Uri oaUri;
    private boolean fromOa;
    /**
     * Computed once when the activity instance is created, using the user key at that moment. A
     * user key "u1" gives "u1_funtionsMore".
     */
    private final String cacheKey = String.format("%s_funtionsMore", SessionCache.getInstance().getUserKey());
    /**
     * Empty unless the OA link carries a vendor id. It is sent with the config request either way.
     */
    private String vendorId="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_funtions_more;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.thirty_percent_trans_white), 0);
        int mSourceType = getIntent().getIntExtra(sourceTypeKey, defaultSourceType);
        SessionCache.getInstance().setVip(mSourceType == invoiceSourceType);
        // The click handler reads fromOa when tapped, not when registered, so it sees the value
        // set further down in initData.
        binding.imageButton.setOnClickListener(v -> {
            SessionCache.getInstance().setVip(false);
            // In OA mode every screen is closed, and any callback URL is opened with
            // "Result=success" added to its query. For example, "cb?id=1" becomes
            // "cb?id=1&Result=success".
            if (fromOa) {
                App.getInstance().closeAllScreens();
                // Query names are lowercased before lookup, so "CallbackUrl" is looked up as
                // "callbackurl". Uri.getQueryParameter matches names exactly, so the OA link must
                // use lowercase names.
                String mCallBackUrl = UrlUtils.urlDecode(oaUri.getQueryParameter("CallbackUrl".toLowerCase()));
                if (!TextUtils.isEmpty(mCallBackUrl)) {
                    String mFinalUrl = String.format("%s%sResult=%s", mCallBackUrl, mCallBackUrl.contains("?") ? "&" : "?", UrlUtils.urlEncode("success"));
                    Uri mUri = Uri.parse(mFinalUrl);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW);
                    mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    mIntent.setData(mUri);
                    startActivity(mIntent);
                }
            } else {
                finish();
            }
        });
        binding.linearLayout.setOnClickListener(v ->
                ARouter.getInstance().build("/App/Search").navigation()
        );
        // OA mode is decided solely by a non-empty oaUriKey extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(oaUriKey))) {
            fromOa = true;
            Logger.e("mOaUri", getIntent().getStringExtra(oaUriKey));
            oaUri = Uri.parse(getIntent().getStringExtra(oaUriKey));
            String mTitle = UrlUtils.urlDecode(oaUri.getQueryParameter("Title".toLowerCase()));
            vendorId = UrlUtils.urlDecode(oaUri.getQueryParameter("VendorId".toLowerCase()));
            binding.textView.setText(mTitle);
        }
        // Must come after vendorId is read from the OA link, because the request carries it.
        loadUiActionConfigs();
    }

    private void loadUiActionConfigs() {
        GetUIActionConfigsRequest request = new GetUIActionConfigsRequest();
        ArrayList<String> mUiList = new ArrayList<>();
        // Only the "ReceiveInvoicePage" UI type is requested.
        mUiList.add("ReceiveInvoicePage");
        request.setVendorId(vendorId);
        request.setUiTypes(mUiList);
        addDisposable(ConfigApi.getService().getUIActionConfigsTree(request)
                .compose(LoginTransformers.loginResultTransformer())
                .doOnSubscribe(disposable -> handleUiActionConfigs(GsonUtils.fromJsonSafely(
                        PageCache.loadPage(cacheKey),
                        GetUIActionConfigsTreeResponse.class)))
                .doAfterNext(response -> PageCache.savePage(cacheKey, GsonUtils.toJson3(response)))
                .subscribeWith(new BaseObserver<GetUIActionConfigsTreeResponse>() {
                    @Override
                    public void onSuccess(GetUIActionConfigsTreeResponse response) {
                        handleUiActionConfigs(response);
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VerifyInfoHolder verifyInfoHolder) {
        Logger.e("FuntionsMoreActivity", "wechatCardInput通知" + verifyInfoHolder.getVerifyInfos().toString());
        if (!ActivityNavigator.isActivityRegistered(this, MainActivity.class.getName()) || fromOa) {
            WeChatCardHelper.INSTANCE.importInvoices(verifyInfoHolder);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always clears the VIP flag. In OA mode the key is consumed and every screen is
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SessionCache.getInstance().setVip(false);
            if (fromOa) {
                App.getInstance().closeAllScreens();
                return true;
            }
        }
        // Outside OA mode, the back key gets its default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Layout used when the tree's first group is not "receiveInvoice". Group 0 holds the tools and
     * goes in the second frame, and only its filtered items are shown. Group 1 holds the
     * receive-invoice items, shown unfiltered in the first frame. The tool view is built only if
     * some items survived filtering. Each frame is cleared first, so the network render replaces
     * the cached one rather than stacking on it.
     */
    private void bindFunctionViews(GetUIActionConfigsTreeResponse currentData, ArrayList<TypedItem> typedItems) {
        if (!typedItems.isEmpty()) {
            // Title, alignment and column count all come from group 0.
            String mToolTitle = currentData.getData().get(0).Childs.get(0).Name;
            int mToolTitleAlignment = currentData.getData().get(0).Childs.get(0).NameAlignment;
            int toolColumn = currentData.getData().get(0).Childs.get(0).Column;
            FunctionMoreToolView toolView = new FunctionMoreToolView(FuntionsMoreActivity.this,
                    typedItems, mToolTitle, toolColumn, mToolTitleAlignment);
            binding.frameLayoutSecond.removeAllViews();
            binding.frameLayoutSecond.addView(toolView);
        }

        // This part runs even when no tool items are left, so group 1 must exist.
        String mReceiveTitle = currentData.getData().get(0).Childs.get(1).Name;
        int mReceiveTitleAlignment = currentData.getData().get(0).Childs.get(1).NameAlignment;
        List<UIActionItem> mReceiveInvoiceItem = currentData.getData().get(0).Childs.get(1).Childs;
        FunctionMoreReceiveInvoiceView receiveInvoiceView = new FunctionMoreReceiveInvoiceView(FuntionsMoreActivity.this,
                mReceiveTitle, getSupportFragmentManager(), mReceiveInvoiceItem, mReceiveTitleAlignment);
        binding.frameLayoutFirst.removeAllViews();
        binding.frameLayoutFirst.addView(receiveInvoiceView);
    }

    /**
     * Only the first data node is used. If its first child's Code is "receiveInvoice", tool items
     * come from child 1 and bindReceiveInvoiceViews is used. Otherwise they come from child 0 and
     * bindFunctionViews is used. Either way, each item whose Code appears in the hidden list is
     * skipped.
     */
    private void handleUiActionConfigs(GetUIActionConfigsTreeResponse response) {
        if (response != null && response.getData().size() > 0) {
            ArrayList<TypedItem> typedItems = new ArrayList<>();
            List<String> hiddenList = new ArrayList<>();
            // Hidden codes are applied only in OA mode.
            if (fromOa) {
                //要隐藏的收票功能,以逗号隔开
                String hiddenFeatures = UrlUtils.urlDecode(oaUri.getQueryParameter("HiddenCollectFeatures".toLowerCase()));
                if (!TextUtils.isEmpty(hiddenFeatures)) {
                    // The list is split on commas with no trimming. For example, "a,b" hides the
                    // codes "a" and "b", but "a, b" yields " b", which matches no Code "b".
                    hiddenList = Arrays.asList(hiddenFeatures.split(","));
                }
            }

            if ("receiveInvoice".equals(response.getData().get(0).Childs.get(0).Code)) {
                for (UIActionItem item : response.getData().get(0).Childs.get(1).Childs) {
                    boolean isAdd = true;
                    if (!hiddenList.isEmpty()) {
                        for (String hiddenInvoiceCode : hiddenList) {
                            if (hiddenInvoiceCode.equals(item.Code)) {
                                isAdd = false;
                                break;
                            }
                        }
                    }
                    if (isAdd) {
                        typedItems.add(new ActionItem(item));
                    }
                }
                bindReceiveInvoiceViews(response, typedItems);
            } else {
                for (UIActionItem item : response.getData().get(0).Childs.get(0).Childs) {
                    boolean isAdd = true;
                    if (!hiddenList.isEmpty()) {
                        for (String s : hiddenList) {
                            if (s.equals(item.Code)) {
                                isAdd = false;
                                break;
                            }
                        }
                    }
                    if (isAdd) {
                        typedItems.add(new ActionItem(item));
                    }
                }
                bindFunctionViews(response, typedItems);
            }
        }
    }

    /**
     * Mirror of bindFunctionViews for when the receive-invoice group comes first. Group 0's items
     * go unfiltered into the second frame, and group 1's filtered tool items go into the first
     * frame. As a result, the receive-invoice view sits in the second frame here and in the first
     * frame in bindFunctionViews.
     */
    private void bindReceiveInvoiceViews(GetUIActionConfigsTreeResponse response, ArrayList<TypedItem> typedItems) {
        String mReceiveTitle = response.getData().get(0).Childs.get(0).Name;
        int mReceiveTitleAlignment = response.getData().get(0).Childs.get(0).NameAlignment;
        List<UIActionItem> mReceiveInvoiceItem = response.getData().get(0).Childs.get(0).Childs;
        FunctionMoreReceiveInvoiceView receiveInvoiceView = new FunctionMoreReceiveInvoiceView(FuntionsMoreActivity.this,
                mReceiveTitle, getSupportFragmentManager(), mReceiveInvoiceItem, mReceiveTitleAlignment);
        binding.frameLayoutSecond.removeAllViews();
        binding.frameLayoutSecond.addView(receiveInvoiceView);

        if (!typedItems.isEmpty()) {
            String mToolTitle = response.getData().get(0).Childs.get(1).Name;
            int mToolTitleAlignment = response.getData().get(0).Childs.get(1).NameAlignment;
            int toolColumn = response.getData().get(0).Childs.get(1).Column;
            FunctionMoreToolView toolView = new FunctionMoreToolView(FuntionsMoreActivity.this,
                    typedItems, mToolTitle, toolColumn, mToolTitleAlignment);
            binding.frameLayoutFirst.removeAllViews();
            binding.frameLayoutFirst.addView(toolView);
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }
}
