/*
 * Lists the invoices that one third-party provider has produced and starts the flows that import
 * invoices from that provider or request a new invoice from it. initViews runs ARouter injection,
 * then initData uses actionItem and spiderProvider to build the last-read key and the list, and
 * calls loadInvoices. loadInvoices shows a count of unread invoices, loads the matching invoices,
 * refills invoiceList and calls bindClickListeners. The two buttons fill the shared crawlCommon
 * from any stored account, then either queue a CrawlLoginTask or open the /App/WebThrid route.
 * EventBus events reload the list, replace crawlCommon, or continue invoicing once an invoice
 * title arrives; an empty list shows a help WebView instead.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.umeng.analytics.MobclickAgent
import java.util.Date
import ltd.deepblue.eip.event.crawl.CrawlCommonHolder
import ltd.deepblue.eip.event.crawl.InvoiceTitleHolder
import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent
import ltd.deepblue.eip.databinding.InvoiceActivityBinding
import ltd.deepblue.eip.crawl.LoginTaskManager
import ltd.deepblue.eip.crawl.CrawlLoginTask
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.http.observer.BaseObserver
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.util.WebViewConfigurator
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.config.SystemConfig
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean
import ltd.deepblue.eip.http.model.config.UIActionItem
import ltd.deepblue.eip.http.response.UserInfoModel
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne
import ltd.deepblue.eip.ui.adapter.decoration.DateHeaderDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.view.popup.InvoiceMenuPopup
import ltd.deepblue.wallet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter resolves this path to the activity; initViews hands the activity to inject before
 * initData reads actionItem and spiderProvider.
 */
@Route(path = "/App/Invoice/ThirdPlatformInvoicesActivity")
class ThirdPlatformInvoicesActivity : DataBindingActivity<InvoiceActivityBinding>() {
    override fun initTopBar(str: String) {
        super.initTopBar(str)
        topBar.setTitle(actionItem?.Name)
        // LoginRequiredClickListener passes the tap to onLoggedInClick. A new InvoiceMenuPopup is
        // built on every tap and kept in helpPopup, and only when ExtendData has a non-empty
        // HelpUrl.
        topBar.addRightImageButton(R.drawable.ic_more, QMUIViewHelper.generateViewId()).setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                if (!TextUtils.isEmpty(actionItem?.ExtendData!!.HelpUrl)) {
                    helpPopup = InvoiceMenuPopup(topBar, actionItem?.ExtendData!!.HelpUrl)
                    helpPopup?.show()
                }
            }
        })
    }


    /**
     * Draws date headers over invoiceList; it is created in initData and added to the RecyclerView
     * once.
     */
    private var itemDecoration: DateHeaderDecoration? = null
    /**
     * The adapter and the decoration both hold this same list, so it is refilled in place with
     * clear and add; assigning a new list would leave both of them pointing at the old one.
     */
    private val invoiceList = ArrayList<ExpandableInvoiceItem>()
    private val invoiceAdapter: InvoiceAdapter = InvoiceAdapter(invoiceList, tag)
    private var helpPopup: InvoiceMenuPopup? = null

    /**
     * Built from spiderProvider on the first button tap and reused on later taps, so account
     * fields from an earlier tap can stay set. A CrawlCommonHolder event can replace it.
     */
    var crawlCommon: CrawlCommon? = null

    /**
     * The most recently queued CrawlLoginTask. Being non-null is what lets
     * onEventInvoiceTitleCallback go ahead, and the back key and onDestroy close its dialog while
     * that dialog is showing.
     */
    var loadingDialog: CrawlLoginTask? = null

    @JvmField
    var actionItem: UIActionItem? = UIActionItem()

    @JvmField
    var spiderProvider: SpiderProvider = SpiderProvider()
    /**
     * PageCache key for the time the list was last read, one per provider; Code "Abc" gives
     * "Abc_lastReadedTime".
     */
    var lastReadKey = ""
        private set

    override fun initViews() {
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // Must be set before loadInvoices, which reads and writes PageCache under this key.
        lastReadKey = String.format("%s_lastReadedTime", spiderProvider.Code)

        mViewBinding.mRecyclerView.adapter = invoiceAdapter
        invoiceAdapter.setAllowCheck(false)


        mViewBinding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // The decoration gets the adapter's own list, so headers follow each refill without being
        // rebuilt; matchs is passed to setCurrentUserId only when ExtendData is present.
        itemDecoration = DateHeaderDecoration(this, invoiceList).apply {
            setHeaderOffset(0)
            actionItem!!.ExtendData?.let {
                setCurrentUserId(it.matchs)
            }
        }
        mViewBinding.mRecyclerView.addItemDecoration(itemDecoration!!)

        // The WebView is configured before loading starts because bindClickListeners may load the
        // help page into it.
        WebViewConfigurator.configure(mViewBinding.mWebView)
        loadInvoices()
    }

    private fun loadInvoices() {
        // Count the invoices that arrived since the list was last read
        val timeString = PageCache.loadPage(lastReadKey)
        // The count uses the stored time string together with the provider's matchs condition; a
        // count of zero or less hides the tip.
        val countInvoices = InvoiceQuery.countInvoicesByCondition(timeString, actionItem?.ExtendData?.matchs)
        if (countInvoices > 0) {
            mViewBinding.clInvoiceUpdateTips.visibility = View.VISIBLE
            mViewBinding.tvUpdateInvoiceCount.text = String.format(
                getString(R.string.eip_str_new_alipay_invoice_count_tips), countInvoices)
            // After 3000 ms the current time is stored as the last-read time and the tip is
            // hidden, so the next visit counts only invoices newer than this one.
            mViewBinding.clInvoiceUpdateTips.postDelayed({
                PageCache.savePage(lastReadKey, DateUtils.formatDateTime(Date()))
                mViewBinding.clInvoiceUpdateTips.visibility = View.GONE
            }, 3000)
        } else {
            mViewBinding.clInvoiceUpdateTips.visibility = View.GONE
        }
        // The query is composed through ioToMainTransformer before subscribing, and the
        // subscription is registered with addDisposable.
        addDisposable(InvoiceQuery.loadInvoicesByCondition(actionItem?.ExtendData?.matchs, tag)
                .compose(LoginTransformers.ioToMainTransformer())
                .subscribeWith(object : BaseObserver<GetInvoicesResponse?>() {
                    override fun onSuccess(value: GetInvoicesResponse?) {
                        // Clearing first makes each reload from an event replace the rows rather
                        // than append; a null Data or DataList leaves the list empty, which
                        // switches the screen to the help WebView.
                        invoiceList.clear()
                        // Each row wraps its model together with its position in the response.
                        value?.Data?.DataList?.forEachIndexed {index, invoiceItemModel ->
                            invoiceList.add(InvoiceItemTypeOne(invoiceItemModel, index))
                        }
                        // Runs after the list is filled because it decides between RecyclerView
                        // and WebView from invoiceList.size; the listeners are set again on every
                        // load.
                        bindClickListeners()
                        invoiceAdapter.notifyDataSetChanged()

                    }

                })
        )
    }

    private fun bindClickListeners() {
        // An empty makeInvoiceUrl hides the open-invoice row and its divider; nothing in this
        // method shows them again.
        if (TextUtils.isEmpty(spiderProvider.makeInvoiceUrl)) {
            mViewBinding.rlOpenInvoices.visibility = View.GONE
            mViewBinding.dividerLine.visibility = View.GONE
        }
        // Open-invoice tap: sets CrawlType 2 and looks up the stored account by crawlCommon.Code.
        mViewBinding.rlOpenInvoices.setOnClickListener {
            MobclickAgent.onEvent(it.context, "click", "第三方发票页面-去开票")

            if (crawlCommon == null) {
                crawlCommon = CrawlCommon(spiderProvider)
            }
            crawlCommon!!.CrawlType = 2
            val localParam = CrawlAccountStore.getAccountParamByCode(crawlCommon!!.Code)
            // Stored cookies count as an existing session. The stored otherParam JSON is parsed,
            // or a bean holding getMap() is used when parsing gives null; needSimplify 0 and the
            // account are then written back, replacing the raw otherParam set just above.
            if (localParam != null && !TextUtils.isEmpty(localParam.cookies)) {
                crawlCommon!!.Account = localParam.account
                crawlCommon!!.AccountPassWord = localParam.password
                crawlCommon!!.otherParam = localParam.otherParam
                val javaScriptCrawlBean: JavaScriptCrawlBean = GsonUtils.fromJsonSafely(localParam.otherParam,
                        JavaScriptCrawlBean::class.java) ?: JavaScriptCrawlBean().apply {
                    otherParam = JavaScriptCrawlBean.getMap()
                }
                javaScriptCrawlBean.otherParam["needSimplify"] = 0
                javaScriptCrawlBean.account = crawlCommon!!.Account
                javaScriptCrawlBean.password = crawlCommon!!.AccountPassWord
                crawlCommon!!.otherParam = GsonUtils.toJson(javaScriptCrawlBean)
                // Code "Csair" always goes to the /App/WebThrid page, even with cookies; any other
                // code queues a CrawlLoginTask with false through LoginTaskManager.
                if (crawlCommon!!.Code == "Csair") {
                    ARouter.getInstance().build("/App/WebThrid")
                            .apply { withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            }.
                                    withObject("mCrawlCommon", crawlCommon).navigation(activity)
                } else {
                    loadingDialog = CrawlLoginTask(crawlCommon, false)
                    LoginTaskManager.getInstance().addTask(loadingDialog)
                }
            } else {
                // Without cookies only a non-empty stored account or password is copied, so values
                // already on a reused crawlCommon are otherwise kept. otherParam is rebuilt from
                // getMap(), and the stored otherParam is not used.
                if (localParam != null && !TextUtils.isEmpty(localParam.account)) {
                    crawlCommon!!.Account = localParam.account
                }
                if (localParam != null && !TextUtils.isEmpty(localParam.password)) {
                    crawlCommon!!.AccountPassWord = localParam.password
                }
                val javaScriptCrawlBean = JavaScriptCrawlBean().apply { otherParam = JavaScriptCrawlBean.getMap()
                }
                javaScriptCrawlBean.account = crawlCommon!!.Account
                javaScriptCrawlBean.password = crawlCommon!!.AccountPassWord
                crawlCommon!!.otherParam = GsonUtils.toJson(javaScriptCrawlBean)
                ARouter.getInstance().build("/App/WebThrid")
                        .apply { withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }.
                        withObject("mCrawlCommon", crawlCommon).navigation(activity)
            }

        }
        // Import tap: the same lookup with CrawlType 0. With cookies it always queues a
        // CrawlLoginTask, with no "Csair" case; without cookies it always opens /App/WebThrid.
        mViewBinding.rlImportInvoices.setOnClickListener {
            MobclickAgent.onEvent(it.context, "click", "第三方发票页面-导入发票-"+spiderProvider.Name)
            if (crawlCommon == null) {
                crawlCommon = CrawlCommon(spiderProvider)
            }
            crawlCommon!!.CrawlType = 0
            val localParam = CrawlAccountStore.getAccountParamByCode(crawlCommon!!.Code)
            if (localParam != null && !TextUtils.isEmpty(localParam.cookies)) {
                crawlCommon!!.Account = localParam.account
                crawlCommon!!.AccountPassWord = localParam.password
                crawlCommon!!.otherParam = localParam.otherParam
                val javaScriptCrawlBean: JavaScriptCrawlBean = GsonUtils.fromJsonSafely(localParam.otherParam,
                        JavaScriptCrawlBean::class.java) ?: JavaScriptCrawlBean().apply { otherParam = JavaScriptCrawlBean.getMap() }
                javaScriptCrawlBean.otherParam.put("needSimplify", 0)
                javaScriptCrawlBean.account = crawlCommon!!.Account
                javaScriptCrawlBean.password = crawlCommon!!.AccountPassWord
                crawlCommon!!.otherParam = GsonUtils.toJson(javaScriptCrawlBean)

                loadingDialog = CrawlLoginTask(crawlCommon, false)
                LoginTaskManager.getInstance().addTask(loadingDialog)
            } else {
                val javaScriptCrawlBean = JavaScriptCrawlBean().apply { otherParam = JavaScriptCrawlBean.getMap()
                }
                // Here the bean's account and password are set only from non-empty stored values,
                // so with no stored account they keep whatever a new JavaScriptCrawlBean holds.
                if (localParam != null && !TextUtils.isEmpty(localParam.account)) {
                    crawlCommon!!.Account = localParam.account
                    javaScriptCrawlBean.account = crawlCommon!!.Account
                }
                if (localParam != null && !TextUtils.isEmpty(localParam.password)) {
                    crawlCommon!!.AccountPassWord = localParam.password
                    javaScriptCrawlBean.password = crawlCommon!!.AccountPassWord
                }
                crawlCommon!!.otherParam = GsonUtils.toJson(javaScriptCrawlBean)
                ARouter.getInstance().build("/App/WebThrid")
                        .apply { withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }.
                        withObject("mCrawlCommon", crawlCommon).navigation(activity)
            }
        }
        // Rows present show the list; an empty list hides it and shows the configured help page in
        // the WebView.
        if (invoiceList.size > 0) {
            mViewBinding.mRecyclerView.visibility = View.VISIBLE
            mViewBinding.mWebView.visibility = View.GONE
        } else {
            mViewBinding.mRecyclerView.visibility = View.GONE
            mViewBinding.mWebView.visibility = View.VISIBLE
            var impUrl = SystemConfig.getInstance().importInvoiceHelpUrl
            // The help page URL may carry a {[TargetUrl]} placeholder for the provider's own help URL
            if (impUrl.contains("\\{\\[\\w*\\]\\}".toRegex())) {
                // A missing HelpUrl is encoded as an empty string, so the placeholder is simply
                // removed.
                val targetUrl: String = UrlUtils.urlEncode(actionItem?.ExtendData?.HelpUrl ?: "", false)
                impUrl = impUrl.replace("\\{\\[TargetUrl\\]\\}".toRegex(), targetUrl)
            }
            // Every link followed inside the help page opens in ExternalWebViewActivity after
            // passing through UrlUtils.fillTemplate; returning true keeps the embedded WebView on
            // the help page.
            mViewBinding.mWebView.setWebViewClient(object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    MobclickAgent.onEvent(view?.context, "click", "第三方发票页面-帮助说明")
                    val intent = Intent(activity, ExternalWebViewActivity::class.java)
                    intent.putExtra("url", UrlUtils.fillTemplate(request?.url.toString()))
                    startActivity(intent)
                    return true
                }
            })
            mViewBinding.mWebView.loadUrl(impUrl)
        }
    }





    /**
     * A login dialog that is showing is closed first. The last-read time is saved only when rows
     * were loaded, so leaving an empty list does not move it forward.
     */
    override fun onDestroy() {
        if (loadingDialog != null && loadingDialog!!.loadingDialog != null) {
            if (loadingDialog!!.loadingDialog != null && loadingDialog!!.loadingDialog!!.isShowing) {
                loadingDialog!!.close()
                loadingDialog = null
            }
        }
        if (invoiceList.size > 0) {
            PageCache.savePage(lastReadKey, DateUtils.formatDateTime(Date()))
        }
        super.onDestroy()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Any UserInfoModel event reloads the list, whatever its content, including null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userInfo: UserInfoModel?) {
        loadInvoices()
    }

    /**
     * A holder with a CrawlCommon replaces the shared one used by later taps; a null holder or a
     * null crawlCommon closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCrawlCommonChangeEvent(event: CrawlCommonHolder?) {
        if (event != null && event.crawlCommon != null) {
            crawlCommon = event.crawlCommon
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInvoiceTitleCallback(titileBean: InvoiceTitleHolder) {
        if (loadingDialog == null) {
            return
        }
        if (crawlCommon == null) {
            crawlCommon = CrawlCommon(spiderProvider)
        }
        val localParam = CrawlAccountStore.getAccountParamByCode(crawlCommon!!.Code)
        var javaScriptCrawlBean: JavaScriptCrawlBean?
        if (localParam != null) {
            crawlCommon!!.Account = localParam.account
            crawlCommon!!.AccountPassWord = localParam.password
            crawlCommon!!.otherParam = localParam.otherParam
            javaScriptCrawlBean = GsonUtils.fromJsonSafely(crawlCommon!!.otherParam,
                    JavaScriptCrawlBean::class.java) 
                    ?: JavaScriptCrawlBean().apply { otherParam = hashMapOf() }
        } else {
            javaScriptCrawlBean= JavaScriptCrawlBean().apply { otherParam = hashMapOf() }
        }
        javaScriptCrawlBean.otherParam.put("rememberAccount", 1)
        javaScriptCrawlBean.otherParam.put("useType", titileBean.model.useType)
        javaScriptCrawlBean.otherParam.put("name", titileBean.model.name)
        javaScriptCrawlBean.otherParam.put("taxpayerCode", titileBean.model.taxpayerCode)
        javaScriptCrawlBean.otherParam.put("bankName", titileBean.model.bankName)
        javaScriptCrawlBean.otherParam.put("bankAccount", titileBean.model.bankAccount)
        javaScriptCrawlBean.otherParam.put("mobilePhone", titileBean.model.mobilePhone)
        javaScriptCrawlBean.otherParam.put("telPhone", titileBean.model.telPhone)
        javaScriptCrawlBean.otherParam.put("address", titileBean.model.address)
        javaScriptCrawlBean.otherParam.put("needSimplify", 0)
        javaScriptCrawlBean.otherParam.put("receiveEmail", titileBean.model.receiveEmail)
        javaScriptCrawlBean.account = crawlCommon!!.Account
        javaScriptCrawlBean.password = crawlCommon!!.AccountPassWord
        val value = GsonUtils.toJson(javaScriptCrawlBean)
        crawlCommon!!.CrawlType = 2
        crawlCommon!!.otherParam = value
        ARouter.getInstance().build("/App/WebThrid")
                .apply { withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }.
                        withObject("mCrawlCommon", crawlCommon)
                .withBoolean("mWasCheckedLoginSuccess",true)
                .navigation(activity)
    }

    /**
     * Only ValueHolders that carry an InvoiceChangedEvent reload the list; any other value is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ValueHolder<*>) {
        if (event.value is InvoiceChangedEvent) {
            loadInvoices()
        }
    }

    /**
     * Back closes a showing login dialog and stays on the page; with no dialog, or with a dialog
     * that is hidden, it finishes. Returning true skips the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadingDialog != null && loadingDialog!!.loadingDialog != null) {
                if (loadingDialog!!.loadingDialog != null && loadingDialog!!.loadingDialog!!.isShowing) {
                    loadingDialog!!.close()
                    loadingDialog = null
                } else {
                    finish()
                }
            } else {
                finish()
            }
            return true
        }
        // super.onKeyDown runs for every other key.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Supplies the layout that DataBindingActivity inflates into mViewBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_crawl_third_platform_invoices
    }

    companion object
}
