/*
 * Shows the user's Alipay invoices as a list, or a web page when there are none. initData sets up
 * the RecyclerView and the WebView, then calls loadInvoices. loadInvoices counts invoices newer
 * than the last-read time kept in PageCache and fetches the list off the main thread.
 * updateContentView then shows either the list under a mailbox header or the web page. The adapter
 * and the date-header decoration share the invoiceItems list, and user-info or invoice-update
 * events from EventBus rerun loadInvoices.
 */
package ltd.deepblue.eip.ui.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

import java.util.Date

import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.databinding.InvoiceUpdateBinding
import ltd.deepblue.eip.event.sync.InvoiceUpdateEvent
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.response.UserInfoModel
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.DateHeaderDecoration
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.NetworkUtils2
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.jsbridge.WebJsBridge
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.wallet.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlipayInvoiceActivity : DataBindingActivity<InvoiceUpdateBinding>() {

    /**
     * Holds the route argument that ARouter injects in initViews; it keeps this default instance
     * if injection does not replace it.
     */
    @JvmField
    var mUIActionItem: UIActionItem? = UIActionItem()

    /**
     * The adapter and the DateHeaderDecoration hold this same instance, so it is cleared and
     * refilled in place, never reassigned.
     */
    private val invoiceItems = mutableListOf<ExpandableInvoiceItem>()

    private val adapter = InvoiceAdapter(invoiceItems, tag)

    /**
     * Set in initTopBar and read with safe calls, so updateContentView does nothing to it while it
     * is still null.
     */
    private var explainButton: QMUIAlphaImageButton? = null
    private lateinit var itemDecoration: DateHeaderDecoration

    override fun getLayoutId(): Int = R.layout.activity_alipay_invoice

    @SuppressLint("SetJavaScriptEnabled")
    private fun configWebView() {
        // Passing 0 leaves the initial scale to the WebView's default behaviour.
        mViewBinding.invoiceWebView.setInitialScale(0)
        with(mViewBinding.invoiceWebView) {
            isVerticalScrollBarEnabled = false
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

            settings.apply {
                builtInZoomControls = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportMultipleWindows(false)
                allowFileAccess = true
                // 设置可以访问文件
                displayZoomControls = false
                // Appends a suffix to the default user agent, so every request from this WebView
                // carries that marker.
                userAgentString += " Piaoshuibao"
                this.cacheMode = WebSettings.LOAD_DEFAULT
                // When no network is connected, cached content is served even if stale; otherwise
                // normal cache rules apply.
                if (!NetworkUtils2.hasConnectedNetwork(this@AlipayInvoiceActivity)) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                domStorageEnabled = true
            }

            // Exposes the bridge to page scripts under the global name "eip", bound to this
            // WebView.
            addJavascriptInterface(WebJsBridge.getInstance().bindWebView(this), "eip")
            // Must be set before updateContentView calls loadUrl, which is why configWebView runs
            // before loadInvoices.
            webViewClient = PageWebViewClient()
        }
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity.
     */
    class PageWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Turns automatic image loading back on once a page has finished, if it was off.
            if (!view.settings.loadsImagesAutomatically) {
                view.settings.loadsImagesAutomatically = true
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancels any load that hits a certificate error instead of continuing with it.
            handler.cancel()
        }
    }

    private fun loadInvoices() {

        // 处理本地更新的数据
        val count = InvoiceQuery.countInvoicesSince(PageCache.loadPage(LastReadInfo))
        // Example: with 3 invoices since the stored time, the tip shows the count 3 for 3000 ms.
        // The last-read time is saved only when that delay ends, and only then is the tip hidden.
        if (count > 0) {
            mViewBinding.updateTipsLayout.visibility = View.VISIBLE
            mViewBinding.updateCountText.text = String.format(getString(R.string.eip_str_new_alipay_invoice_count_tips), count)
            mViewBinding.updateTipsLayout.postDelayed({
                PageCache.savePage(LastReadInfo, DateUtils.formatDateTime(Date()))
                mViewBinding.updateTipsLayout.visibility = View.GONE
            }, 3000)
        } else {
            mViewBinding.updateTipsLayout.visibility = View.GONE
        }

        // 重新更新界面数据
        addDisposable(InvoiceQuery.loadAlipayInvoices()
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<GetInvoicesResponse>() {
                    // Runs on the main thread. A null response or null DataList leaves the list
                    // empty, which makes updateContentView load the web page.
                    override fun onSuccess(response: GetInvoicesResponse?) {
                        invoiceItems.clear()
                        // Each item is wrapped together with its position in the response.
                        response?.Data?.DataList?.forEachIndexed { index, item ->
                            invoiceItems.add(InvoiceItemTypeOne(item,index))
                        }
                        // Called before notifyDataSetChanged so the header view is in place when
                        // the adapter redraws.
                        updateContentView()
                        adapter.notifyDataSetChanged()
                    }
                }))
    }

    /**
     * Chooses between the invoice list and the WebView. It rebuilds the header on every successful
     * load, so the mailbox state is read fresh from SessionCache each time.
     */
    private fun updateContentView() {
        if (invoiceItems.size > 0) {
            explainButton?.visibility = View.VISIBLE
            //初始化headerView
            val headerView = View.inflate(this, R.layout.view_item_recyclerview_alipay_invoice_mail_head, null) as FrameLayout
            val mailText: TextView = headerView.findViewById(R.id.tvMail)
            val openFlag: ImageView = headerView.findViewById(R.id.iv_not_account_open)
            val copyButton: TextView = headerView.findViewById(R.id.btnCopy)
            val explainText: TextView = headerView.findViewById(R.id.tvExplain)
            val linearLayout: View = headerView.findViewById(R.id.mLinearLayout)
            val localDataManager = SessionCache.getInstance()
            val userInfo = localDataManager.userInfo
            val invoiceEmail = userInfo.InvoiceEmail
            // Without an opened mailbox, both the row and the button lead to
            // BindPhoneMailBoxActivity. With an opened one, both copy the address.
            if (!userInfo.isOpenedEipMail) {
                openFlag.visibility = View.VISIBLE
                copyButton.text = "开通"
                mailText.text = "未开通"
                linearLayout.setOnClickListener { BindPhoneMailBoxActivity.open(activity) }
                copyButton.setOnClickListener {
                    BindPhoneMailBoxActivity.open(activity)
                }
            } else {
                //邮箱地址
                mailText.text = invoiceEmail
                linearLayout.setOnClickListener {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip gets no label, only the address as plain text.
                    val clip = ClipData.newPlainText(null, invoiceEmail)
                    clipboard.setPrimaryClip(clip)
                    toastHelper.show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                }
                //复制按钮点击事件
                copyButton.setOnClickListener {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, invoiceEmail)
                    clipboard.setPrimaryClip(clip)
                    toastHelper.show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                }
            }
            explainText.text = "请将支付宝发票发送到此邮箱"
            mViewBinding.invoiceRecycler.visibility = View.VISIBLE
            mViewBinding.invoiceWebView.visibility = View.GONE
            adapter.setHeaderView(headerView)
        } else {
            explainButton?.visibility = View.GONE
            mViewBinding.invoiceRecycler.visibility = View.GONE
            mViewBinding.invoiceWebView.visibility = View.VISIBLE
            // The extra query flag is added only on this empty-list path. The top-bar button opens
            // the URL without it.
            val mobileUrlTemplate = SystemConfig.getInstance().alipayUrl + "&noInv=1"
            // The false argument is passed through to UrlUtils.fillTemplate unchanged.
            val targetUrl = UrlUtils.fillTemplate(mobileUrlTemplate, false)
            mViewBinding.invoiceWebView.loadUrl(targetUrl)
        }
    }

    override fun initTopBar(title: String?) {
        super.initTopBar(title)

        // A freshly generated view id avoids clashing with ids already in the top bar.
        explainButton = topBar.addRightImageButton(R.drawable.ic_invoice_explain, QMUIViewHelper.generateViewId())
        // The click goes through LoginRequiredClickListener. The page opens only from its
        // onLoggedInClick.
        explainButton?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View) {
                val intent = Intent(v.context, WebViewActivity::class.java)
                intent.putExtra("url", SystemConfig.getInstance().alipayUrl)
                startActivity(intent)
            }
        })
    }

    override fun initViews() {
        // Fills mUIActionItem from the intent through the ARouter injector for this activity.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {

        with(mViewBinding.invoiceRecycler) {
            adapter = this@AlipayInvoiceActivity.adapter
            // This setting is applied before any header exists. updateContentView adds the header
            // later.
            this@AlipayInvoiceActivity.adapter.setHeaderAndEmpty(false)
            layoutManager = LinearLayoutManager(this@AlipayInvoiceActivity)
            itemDecoration =
                DateHeaderDecoration(
                    this@AlipayInvoiceActivity,
                    invoiceItems
                )
            // An offset of 1 matches the single header view that updateContentView places ahead of
            // the invoice rows.
            itemDecoration.setHeaderOffset(1)
            addItemDecoration(itemDecoration)
        }

        // The WebView must be configured before loadInvoices, because an empty result loads a URL
        // into it straight away.
        configWebView()
        loadInvoices()
    }

    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(model: UserInfoModel?) {
        loadInvoices()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        // Only InvoiceUpdateEvent values trigger a reload. Other ValueHolder payloads are ignored.
        when (eventSync.value) {
            is InvoiceUpdateEvent -> loadInvoices()
        }
    }

    override fun onDestroy() {
        // Marks invoices as read only if some were shown. With an empty list, the stored time is
        // left unchanged.
        if (invoiceItems.size > 0) {
            PageCache.savePage(LastReadInfo, DateUtils.formatDateTime(Date()))
        }
        super.onDestroy()
    }

    companion object {
        /**
         * PageCache key under which the last-read time is stored as a formatted date string.
         */
        const val LastReadInfo = "lastReadedTime"
    }

}
