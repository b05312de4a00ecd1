/*
 * Runs the reimbursement tab, showing one of three panels picked from the user's default
 * enterprise, or their only enterprise: a status panel with a join button, a WebView loading the
 * enterprise's reimbursement page, or a 3-column grid of action items with an approval-count
 * badge. refreshEnterpriseState is the entry point. Without a token it renders only from
 * PageCache. With one, it first renders the cached pages, then fetches the enterprises, the UI
 * action configs and the reimbursement count in a chain, saving each response to PageCache so the
 * next cached render uses it. Two EventBus events rerun the refresh.
 */
package ltd.deepblue.eip.ui.fragment.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltd.deepblue.eip.api2.ConfigApi;
import ltd.deepblue.eip.api2.EnterpriseApi;
import ltd.deepblue.eip.api2.ReimburseApi;
import ltd.deepblue.eip.database.ContentQuery;
import ltd.deepblue.eip.database.PageCache;
import ltd.deepblue.eip.http.observer.BaseObserver;
import ltd.deepblue.eip.event.message.EnterpriseRefreshEvent;
import ltd.deepblue.eip.event.message.PairHolder;
import ltd.deepblue.eip.event.message.RefreshHomePageEvent;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.model.enterprise.UserBindEnterpriseItem;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.request.config.GetUIActionConfigsRequest;
import ltd.deepblue.eip.http.request.enterprise.GetUserBindEnterprisesRequest;
import ltd.deepblue.eip.http.response.config.GetUIActionConfigsTreeResponse;
import ltd.deepblue.eip.http.response.enterprise.GetUserBindEnterprisesResponse;
import ltd.deepblue.eip.http.response.reimburse.GetReimburseCountResponse;
import ltd.deepblue.eip.ui.activity.ExternalWebViewActivity;
import ltd.deepblue.eip.ui.activity.MainActivity;
import ltd.deepblue.eip.ui.activity.WebViewActivity;
import ltd.deepblue.eip.ui.adapter.RecyclerView.ReceiveInvoiceAdapter;
import ltd.deepblue.eip.ui.fragment.base.BaseFragment;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.LoginRequiredClickListener;
import ltd.deepblue.eip.util.LoginTransformers;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.UrlUtils;
import ltd.deepblue.eip.jsbridge.WebJsBridge;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.view.MessageLoadingDialog;
import ltd.deepblue.wallet.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only one of stateLayout, webView and reimburseItemsLayout is left visible after each render.
 * Each render path sets all three visibilities, so panels never overlap.
 */
public class ReimburseFragment extends BaseFragment {

    /**
     * The arguments bundle stays empty; nothing here reads it.
     */
    public static ReimburseFragment newInstance() {
        ReimburseFragment fragment = new ReimburseFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Every view field is bound in initTopBar during onCreateView, so any render method called
     * before then would hit null views.
     */
    private WebView webView;
    private View stateLayout, reimburseItemsLayout;
    private Button joinButton;
    /**
     * Looked up lazily the first time the grid panel is shown, then reused.
     */
    RecyclerView itemsRecycler;
    /**
     * Created once on the first grid render; later renders swap in new data with setNewData
     * instead of replacing the adapter.
     */
    private ReceiveInvoiceAdapter adapter;
    /**
     * Grid child that holds the approval badge. It is only assigned while null, so the view found
     * on the first grid render is kept for later refreshes.
     */
    View approvalItemView;
    private View rootView;
    /**
     * enterpriseId and isAdmin are written only by the network path in refreshEnterpriseState,
     * never by the cached render.
     */
    private String enterpriseId;
    private boolean isAdmin;
    private String actionUrl;
    /**
     * userVisible and viewCreated together decide whether the loading dialog is shown during a
     * refresh.
     */
    private boolean userVisible = false;
    private boolean viewCreated = false;

    /**
     * Reruns the full refresh on the main thread when an EnterpriseRefreshEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EnterpriseRefreshEvent event) {
        refreshEnterpriseState();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initTopBar binds the views and starts the first refresh from here. That happens before
        // onViewCreated sets viewCreated, so the first refresh never shows the loading dialog.
        rootView = inflater.inflate(R.layout.fragment_reimburse, container, false);

        initTopBar();

        return rootView;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, refreshes may show the loading dialog, provided the fragment is also
        // visible to the user.
        viewCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the visibility flag used to gate the loading dialog.
        userVisible = isVisibleToUser;
    }

    /**
     * Used when the chosen enterprise exists but has no ReimVendorId configured. It shows the
     * status panel with the "features not enabled" text and makes the tips line visible.
     */
    private void showNotJoinedState() {
        stateLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        reimburseItemsLayout.setVisibility(View.GONE);
        ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise))
                .setText("你的企业未开通报销、个税抵扣等功能");
        ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise_tips)).setVisibility(View.VISIBLE);
    }

    /**
     * Renders from cached JSON only, with no network call. fromJsonSafely is expected to yield
     * null for missing or bad cache, which is then treated as an empty list.
     */
    private void loadUserEnterprises() {
        String json = PageCache.loadPage("UserBindEnterprises");
        GetUserBindEnterprisesResponse response = GsonUtils.fromJsonSafely(json, GetUserBindEnterprisesResponse.class);
        // No cached enterprises: shows the "join an enterprise" text and hides the tips line. The
        // join button in this panel starts the join flow.
        if (response == null || response.getData() == null || response.getData().size() <= 0) {
            stateLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            reimburseItemsLayout.setVisibility(View.GONE);
            ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise))
                    .setText("加入企业即可使用报销、个税抵扣等功能\n快联系企业管理员加入吧");
            ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise_tips)).setVisibility(View.GONE);
            return;
        }

        for (UserBindEnterpriseItem item : response.getData()) {
            // Picks the default enterprise, or any entry when exactly one exists. Each branch
            // returns, so the first match wins. With several enterprises and none marked default,
            // the panels are left as they were.
            if (item.getIsDefault() || response.getData().size() == 1) {
                String enterpriseId = item.getEnterpriseId();
                boolean isAdmin = item.getIsAdmin();
                // A vendor id is required for any reimbursement UI; without it the "not enabled"
                // state is shown.
                if (item.getConfig() != null && !TextUtils.isEmpty(item.getConfig().ReimVendorId)) {
                    // 未配置报销编码时直接加载H5地址
                    if (TextUtils.isEmpty(item.getConfig().ReimCode)) {
                        loadReimburseUrl(item);
                        return;
                    } else {
                        // The grid render depends on the cached action-config tree. The count
                        // response may be null, in which case the badge update is skipped.
                        String json2 = PageCache.loadPage("UIActionConfigsTreeResponse");
                        GetUIActionConfigsTreeResponse configsTreeResponse =
                                GsonUtils.fromJsonSafely(json2, GetUIActionConfigsTreeResponse.class);

                        String json3 = PageCache.loadPage("ReimburseCount");
                        GetReimburseCountResponse countResponse =
                                GsonUtils.fromJsonSafely(json3, GetReimburseCountResponse.class);
                        // Only a tree with at least one node can supply the grid items, since
                        // showReimburseItems reads node 0.
                        if (configsTreeResponse != null && !configsTreeResponse.getData().isEmpty()) {
                            showReimburseItems(configsTreeResponse, countResponse);
                            return;
                        } else {
                            // Shows the status panel without changing its text, so it keeps
                            // whatever text the layout or an earlier render left.
                            stateLayout.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            reimburseItemsLayout.setVisibility(View.GONE);
                            return;
                        }
                    }
                } else {
                    showNotJoinedState();
                    return;
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void initTopBar() {
        // Besides setting up the top bar, this binds every panel view and the join button. It then
        // triggers the first refresh, which must come after those lookups.
        QMUITopBar topBar = (QMUITopBar) rootView.findViewById(R.id.topbar);
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle(getString(R.string.eip_bottom_home_reimburse));
        topBar.setBackgroundDividerEnabled(false);

        webView = rootView.findViewById(R.id.web_view);
        initWebView();

        stateLayout = rootView.findViewById(R.id.cl_fragment_state);
        reimburseItemsLayout = rootView.findViewById(R.id.cl_fragment_reimburse_items);
        joinButton = stateLayout.findViewById(R.id.btn_joinning_enterprise);
        // Runs only for logged-in users. A user without a bound mobile phone is routed to phone
        // binding, flagged as part of joining an enterprise. Anyone else opens the "my enterprise"
        // page, with its URL template filled, in WebViewActivity.
        joinButton.setOnClickListener(new LoginRequiredClickListener() {
            @Override
            public void onLoggedInClick(View v) {
                if (TextUtils.isEmpty(SessionCache.getInstance().getUserInfo().MobilePhone)) {
                    Postcard navigationRequest = ARouter.getInstance().build("/App/BindPhone"); //手机号绑定的界面
                    navigationRequest.withBoolean("mIsJoiningEnterprise", true);
                    navigationRequest.navigation();
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", UrlUtils.fillTemplate(ContentQuery.getMyEnterpriseUrl()));
                    startActivity(intent);
                }
            }
        });

        refreshEnterpriseState();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // A scale of 0 leaves the initial zoom to the WebView default, which works together with
        // wide viewport and overview mode below.
        webView.setInitialScale(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings set = webView.getSettings();
        set.setBuiltInZoomControls(true); //支持缩放
        set.setJavaScriptEnabled(true); //启用js,可以调用js方法
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  //排版适应屏幕
        set.setUseWideViewPort(true); //将图片调整到适合webview的大小
        set.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        set.setSupportMultipleWindows(false);
        set.setAllowFileAccess(true);
        set.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // This replaces the whole user-agent string rather than appending to the default one.
        set.setUserAgentString("Piaoshuibao");
        // 缓存
        set.setCacheMode(WebSettings.LOAD_DEFAULT);
        // requireNonNull throws if the fragment is not attached to a context. Offline, cached
        // resources are preferred over failing network loads.
        if (!NetworkUtils2.hasConnectedNetwork(Objects.requireNonNull(getContext()))) {
            //无网络时优先使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许https页面加载http图片，不加载http脚本
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The mixed-content mode is set again below, with the same value.
        set.setSaveFormData(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        set.setMediaPlaybackRequiresUserGesture(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 禁用数据库
        set.setDatabaseEnabled(false);
        // The app's cache directory is shared as the path for the database, geolocation and
        // app-cache storage.
        String dir = getContext().getCacheDir().getAbsolutePath();
        set.setDatabasePath(dir);
        set.setGeolocationDatabasePath(dir);
        // 启用地理定位
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        // 应用缓存
        set.setAppCachePath(dir);
        set.setAppCacheEnabled(true);

        // Exposes the bridge object to page scripts as window.eip, bound to this WebView.
        webView.addJavascriptInterface(WebJsBridge.getInstance().bindWebView(webView), "eip");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to every requesting origin, for this request only; retain is
                // false, so nothing is remembered.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("");
                b.setMessage(message);
                b.setPositiveButton("确定", (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                });
                b.create();
                b.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("");
                b.setMessage(message);
                b.setPositiveButton("确定", (dialog, which) -> {
                    result.confirm();
                    dialog.dismiss();
                });
                b.setNegativeButton("取消", (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                });
                b.create();
                b.show();
                return true;
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Pattern pattern =
                        Pattern.compile("^(((file|gopher|news|nntp|telnet|http|ftp|https|ftps|sftp)://)|(www\\.))");
                Matcher matcher = pattern.matcher(url);
                if (!matcher.find()) {
                    // 把里面的字符串去除
                    try {
                        // find() found no match here, so replaceAll("") returns the URL unchanged.
                        // If no app can handle the intent, the exception is printed and nothing
                        // opens.
                        Uri uri = Uri.parse(matcher.replaceAll(""));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Intent intent = new Intent(view.getContext(), ExternalWebViewActivity.class);
                    intent.putExtra("url", UrlUtils.fillTemplate(url));
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 加载完毕，打开图片资源加载
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时拒绝加载
                handler.cancel();
            }
        });
    }

    @SuppressLint("CheckResult")
    private void refreshEnterpriseState() {
        // Without a token there is no network call; the cached enterprises are rendered and the
        // refresh ends.
        if (TextUtils.isEmpty(SessionCache.getInstance().getToken())) {
            //加入企业入口, 先读缓存显示
            loadUserEnterprises();
            return;
        }
        //加载提示
        MessageLoadingDialog pd = new MessageLoadingDialog(getContext(), R.style.dialog_for_loading);
        if (userVisible && viewCreated) {
            pd.show();
        }
        GetUserBindEnterprisesRequest request = new GetUserBindEnterprisesRequest();
        addDisposable(EnterpriseApi.getService().getUserBindEnterprises(request)
                .compose(LoginTransformers.ioToMainTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        //加入企业入口, 先读缓存显示
                        loadUserEnterprises();
                    }
                })
                .doAfterNext(new Consumer<GetUserBindEnterprisesResponse>() {
                    @Override
                    public void accept(GetUserBindEnterprisesResponse response) throws Exception {
                        PageCache.savePage("UserBindEnterprises", GsonUtils.toJson3(response));
                    }
                })
                .subscribeWith(new BaseObserver<GetUserBindEnterprisesResponse>() {
                    @Override
                    public void onSuccess(GetUserBindEnterprisesResponse response) {
                        // Same selection rule as the cached render, but this path stores
                        // enterpriseId and isAdmin and stops at the first match with break.
                        List<UserBindEnterpriseItem> userBindEnterpriseItemList = response.getData();
                        if ((userBindEnterpriseItemList == null) || userBindEnterpriseItemList.size() <= 0) {
                            stateLayout.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            reimburseItemsLayout.setVisibility(View.GONE);
                            ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise))
                                    .setText("加入企业即可使用报销、个税抵扣等功能\n快联系企业管理员加入吧");
                            ((TextView) stateLayout.findViewById(R.id.tv_joined_enterprise_tips)).setVisibility(View.GONE);
                            pd.dismiss();
                            return;
                        }

                        for (UserBindEnterpriseItem item : userBindEnterpriseItemList) {
                            if (item.getIsDefault() || userBindEnterpriseItemList.size() == 1) {
                                enterpriseId = item.getEnterpriseId();
                                isAdmin = item.getIsAdmin();
                                if (item.getConfig() != null && !TextUtils.isEmpty(item.getConfig().ReimVendorId)) {
                                    // 未配置报销编码时直接加载H5地址
                                    if (TextUtils.isEmpty(item.getConfig().ReimCode)) {
                                        loadReimburseUrl(item);
                                    } else {
                                        // The grid panel is shown right away, before the config
                                        // request returns. It keeps the previous adapter contents
                                        // until new data arrives.
                                        stateLayout.setVisibility(View.GONE);
                                        webView.setVisibility(View.GONE);
                                        reimburseItemsLayout.setVisibility(View.VISIBLE);

                                        if (itemsRecycler == null) {
                                            itemsRecycler = reimburseItemsLayout.findViewById(R.id.rv_reimburse_items);
                                        }
                                        // A new 3-column GridLayoutManager is set on every
                                        // refresh.
                                        itemsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

                                        {
                                            // Asks only for action configs of UI type "reimburse".
                                            GetUIActionConfigsRequest request = new GetUIActionConfigsRequest();
                                            ArrayList<String> uiTypes = new ArrayList<>();
                                            uiTypes.add("reimburse");
                                            request.setUiTypes(uiTypes);

                                            addDisposable(ConfigApi.getService().getUIActionConfigsTree(request)
                                                    .compose(LoginTransformers.ioToMainTransformer())
                                                    .doAfterNext(new Consumer<GetUIActionConfigsTreeResponse>() {
                                                        @Override
                                                        public void accept(GetUIActionConfigsTreeResponse configsTreeResponse) throws Exception {
                                                            PageCache.savePage("UIActionConfigsTreeResponse", GsonUtils.toJson3(configsTreeResponse));
                                                        }
                                                    })
                                                    .subscribeWith(new BaseObserver<GetUIActionConfigsTreeResponse>() {
                                                        @Override
                                                        public void onSuccess(GetUIActionConfigsTreeResponse response) {
                                                            // On an empty tree the grid keeps its current items,
                                                            // and no count request is made.
                                                            if (response == null || response.getData().isEmpty()) {
                                                                return;
                                                            }

                                                            // The grid shows the children of the first tree
                                                            // node.
                                                            List<UIActionItem> list = response.getData()
                                                                    .get(0).Childs;
                                                            if (adapter == null) {
                                                                adapter = new ReceiveInvoiceAdapter(list);
                                                                adapter.setPageName("企业应用");
                                                                itemsRecycler.setAdapter(adapter);
                                                            } else {
                                                                adapter.setNewData(list);
                                                            }

                                                            // Posted so it runs after the RecyclerView has laid
                                                            // out its children; until then getChildAt would find
                                                            // no views.
                                                            itemsRecycler.post(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Finds the index of the item coded "myApproval".
                                                                    // With no break, the last such item wins; with none,
                                                                    // the index stays -1.
                                                                    int approvalItem = -1;
                                                                    for (int i = 0; i < list.size(); i++) {
                                                                        UIActionItem item = list.get(i);
                                                                        if ("myApproval".equals(item.Code)) {
                                                                            approvalItem = i;
                                                                        }
                                                                    }
                                                                    // getChildAt(-1), or any out-of-range index, returns
                                                                    // null. In that case updateApprovalBadge skips the
                                                                    // label but still posts the tab count.
                                                                    if (approvalItemView == null) {
                                                                        approvalItemView = itemsRecycler.getChildAt(approvalItem);
                                                                    }
                                                                    BaseRequest request = new BaseRequest();
                                                                    // The count call is started only after the grid is
                                                                    // laid out, so that the badge view can be found. Its
                                                                    // result is posted to the main thread before the
                                                                    // badge is touched.
                                                                    addDisposable(ReimburseApi.getService()
                                                                            .getReimburseCount(request)
                                                                            .compose(LoginTransformers.loginResultTransformer())
                                                                            .doAfterNext(new Consumer<GetReimburseCountResponse>() {
                                                                                @Override
                                                                                public void accept(GetReimburseCountResponse response) throws Exception {
                                                                                    PageCache.savePage("ReimburseCount", GsonUtils.toJson3(response));
                                                                                }
                                                                            })
                                                                            .subscribeWith(new BaseObserver<GetReimburseCountResponse>() {
                                                                                @Override
                                                                                public void onSuccess(GetReimburseCountResponse countResponse) {
                                                                                    AppUtils.postToMainThread(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            updateApprovalBadge(countResponse);
                                                                                        }
                                                                                    });
                                                                                }
                                                                            }));
                                                                }
                                                            });
                                                        }
                                                    }));
                                        }
                                    }
                                } else {
                                    showNotJoinedState();
                                }
                                break;
                            }
                        }
                        // Dismissed once the enterprise list is handled; the nested config and
                        // count calls finish later, with no dialog shown.
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        pd.dismiss();
                    }

                    @Override
                    protected void showToast(String msg) {
                        super.showToast(msg);
                        pd.dismiss();
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(RefreshHomePageEvent event) {
        refreshEnterpriseState();
    }

    /**
     * A null response does nothing. A count above zero is shown as text (3 shows "3"); a count of
     * zero or below hides the label.
     */
    private void updateApprovalBadge(GetReimburseCountResponse countResponse) {
        if (countResponse != null) {
            int myApproval = countResponse.getMyApprovalCount();
            if (approvalItemView != null) {
                TextView countLabel = (TextView) approvalItemView.findViewById(R.id.tv_unread_count);
                if (countLabel != null) {
                    if (myApproval > 0) {
                        countLabel.setText(String.valueOf(myApproval));
                        countLabel.setVisibility(View.VISIBLE);
                    } else {
                        countLabel.setVisibility(View.GONE);
                    }
                }
            }

            // 小红点
            MainActivity mainActivity = (MainActivity) activity;
            // The count is also posted as a pair of (reimburse tab index, count) for the tab's red
            // dot. The cast throws if the host activity is not a MainActivity.
            PairHolder holder = new PairHolder(mainActivity.getReimburseTabIndex(), myApproval);
            EventBus.getDefault().post(holder);
        }
    }

    /**
     * Shows only the WebView panel and loads the enterprise's configured reimbursement address.
     */
    private void loadReimburseUrl(UserBindEnterpriseItem item) {
        stateLayout.setVisibility(View.GONE);
        reimburseItemsLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        actionUrl = item.getConfig().getReimActionParameter();
        if (!TextUtils.isEmpty(actionUrl)
                && !actionUrl.startsWith("http://")
                && !actionUrl.startsWith("https://")
                && !actionUrl.startsWith("file://")) {
            actionUrl = "http://" + actionUrl;
        }
        actionUrl = UrlUtils.fillTemplate(actionUrl, false);
        webView.loadUrl(actionUrl);
    }

    /**
     * Cache-based counterpart of the network grid render. The caller must have checked that the
     * config tree has at least one node, and countResponse may be null.
     */
    private void showReimburseItems(GetUIActionConfigsTreeResponse configsTreeResponse, GetReimburseCountResponse countResponse) {
        stateLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        reimburseItemsLayout.setVisibility(View.VISIBLE);

        if (itemsRecycler == null) {
            itemsRecycler = reimburseItemsLayout.findViewById(R.id.rv_reimburse_items);
        }
        itemsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        final List<UIActionItem> list = configsTreeResponse.getData().get(0).Childs;
        if (adapter == null) {
            adapter = new ReceiveInvoiceAdapter(list);
            adapter.setPageName("企业应用");
            itemsRecycler.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
        }

        // Waits for the layout pass so that the approval item's child view exists before it is
        // looked up; the same -1 and null rules as the network path apply.
        itemsRecycler.post(new Runnable() {
            @Override
            public void run() {
                int approvalItem = -1;
                for (int i = 0; i < list.size(); i++) {
                    UIActionItem item = list.get(i);
                    if ("myApproval".equals(item.Code)) {
                        approvalItem = i;
                    }
                }
                if (approvalItemView == null) {
                    approvalItemView = itemsRecycler.getChildAt(approvalItem);
                }

                // Posts the badge update to the main thread once more, so it runs after this
                // layout callback returns.
                AppUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        updateApprovalBadge(countResponse);
                    }
                });
            }
        });
    }
}
