/*
 * Shows what a crawl of one invoice mailbox found and lets the user extend the crawl to an older
 * period. The route injects the mailbox account. initData then sets up the list and the forwarding
 * tip, and updateCrawlState reads the period last recorded for that account in SessionCache to
 * choose which continue option to show and to split crawlResultItems into rows and a count. A
 * continue click records the next period and then does one of three things: starts a crawl task
 * with the cached cookie and moves to the grabbing screen, starts a mailbox login, or opens the
 * web page when no password is stored. Event-bus handlers follow login outcomes for this account
 * and rebuild the rows after deletions.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import app.task.TaskManager
import app.cache.util.CookieStore
import app.task.model.CrawlPeriod
import app.task.model.TaskRequest

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper
import java.util.ArrayList

import ltd.deepblue.eip.crawl.EmailCrawlLogin
import ltd.deepblue.eip.crawl.LoginTaskManager
import ltd.deepblue.eip.databinding.ListScreenBinding
import ltd.deepblue.eip.event.message.FormHolder
import ltd.deepblue.eip.event.message.ItemListHolder
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.CrawlAccountParamModel
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean
import ltd.deepblue.eip.http.model.invoice.CrawlResultInvoiceItem
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.ui.activity.SecureMailbox.BindPhoneMailBoxActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeSeven
import ltd.deepblue.eip.ui.adapter.decoration.InvoiceItemDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.ResourceUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The recorded period moves from none to days120 to days180 with each continue click; at days180
 * the option is hidden and the record is cleared.
 */
@Route(path = "/App/Invoice/CrawlInvoiceMailResultActivity")
class CrawlInvoiceMailResultActivity : DataBindingActivity<ListScreenBinding>() {
    /**
     * ARouter.inject in initViews fills this from the route extras; updateCrawlState's click
     * handlers and both event handlers dereference it with !!, so it must be set before they run.
     */
    @Autowired
    @JvmField
    var mInvoiceMaillAccount: InvoiceEmailAccount? = null
    /**
     * It is read only in updateCrawlState, so a later assignment has no effect on screen until
     * that method runs again; the empty default gives the title 抓取到0张发票 and no rows.
     */
    @JvmField
    var crawlResultItems: List<CrawlResultInvoiceItem> = ArrayList()
    /**
     * Passed to invoiceAdapter by reference, so it is only cleared and refilled in place, never
     * reassigned, or the adapter would keep drawing a stale list.
     */
    private val invoiceListItems = mutableListOf<ExpandableInvoiceItem>()
    /**
     * Holds only the results marked as imported; each row built in updateCrawlState carries its
     * item's position in this list.
     */
    private val importedItems = ArrayList<InvoiceItemModel>()
    /**
     * The class simple name given here is the same string later used as the SessionCache key in
     * putInvoiceItems.
     */
    private val invoiceAdapter = InvoiceAdapter(invoiceListItems, CrawlInvoiceMailResultActivity::class.java.simpleName)
    private fun updateCrawlState() {
        // Any value other than days120 or days180, including no record yet, selects the final else
        // branch, which offers the first extension.
        val cacheDay = SessionCache.getInstance().getMappedValue(mInvoiceMaillAccount?.Account)

        // Second step: after a 120-day crawl the button offers 5~6 months and a click records
        // days180.
        if (cacheDay == CrawlPeriod.days120) {
            mViewBinding.btnStartCrawlTask.visibility = View.VISIBLE
            mViewBinding.tvContinueTips.visibility = View.VISIBLE
            mViewBinding.tvContinueTips.text = "点击继续抓取5~6个月前的发票"
            // The handler reads AccountParam at click time, so a reset made in
            // onAutoLoginMailResult changes which path the next click takes.
            mViewBinding.btnStartCrawlTask.setOnClickListener { v -> //判断当前是否已经绑定密码，没有绑定跳转到web页进行设置
                val model = mInvoiceMaillAccount!!.AccountParam
                // The period is recorded before the crawl or login starts, so the next
                // updateCrawlState for this account offers the following step.
                if (!TextUtils.isEmpty(model.password)) {
                    //1. 记录本次抓取的周期
                    SessionCache.getInstance().putMappedValue(mInvoiceMaillAccount?.Account, CrawlPeriod.days180)

                    //2.改变当前UI
                    mViewBinding.btnStartCrawlTask.text = "登录中"
                    //3.如果有cookie，那么直接跳转抓发票，如果没有，执行登录
                    if (!TextUtils.isEmpty(SessionCache.getInstance().getValue(mInvoiceMaillAccount?.Account))) {
                        // A non-empty cookie stored under the account lets the crawl skip login;
                        // the account's otherParam JSON supplies the crawl parameters, and GetDays
                        // is overwritten with the new period.
                        val javaScriptCrawlBean = GsonUtils.fromJsonSafely(mInvoiceMaillAccount!!.AccountParam.otherParam, JavaScriptCrawlBean::class.java)
                        javaScriptCrawlBean.otherParam["GetDays"] = CrawlPeriod.days180
                        val sCookie = SessionCache.getInstance().getValue(mInvoiceMaillAccount?.Account)
                        val invoiceEmailProvider = mInvoiceMaillAccount!!.invoiceEmailProvider
                        val taskRequest = TaskRequest()
                        taskRequest.source = invoiceEmailProvider.crawlConfig
                        taskRequest.taskKey = invoiceEmailProvider.Name
                        taskRequest.label = mInvoiceMaillAccount!!.Account
                        taskRequest.params = javaScriptCrawlBean.otherParam
                        val store = CookieStore()
                        // The cached cookie string is loaded into a fresh CookieStore that travels
                        // with the task as cacheRef.
                        store.importCookies(sCookie)
                        taskRequest.cacheRef = store
                        taskRequest.kind = 1
                        TaskManager.getInstance().startTask(taskRequest)
                        Logger.d("EmailCrawlUILoginTask", "executeJsSuccessCallback() addTask CookieStr = <hidden>")
                        Logger.d("EmailCrawlUILoginTask", "executeJsSuccessCallback() addTask")
                        // finish() runs in onArrival, so this screen closes only once the grabbing
                        // screen has been reached.
                        ARouter.getInstance().build("/App/Invoice/InvoiceGrabing")
                                .withObject("emailAccount", mInvoiceMaillAccount)
                                .navigation(activity, object : NavCallback() {
                                    override fun onArrival(postcard: Postcard) {
                                        finish()
                                    }
                                })
                    } else {
                        // With no cookie, a login task is queued; the button already reads 登录中,
                        // and onAutoLoginMailResult updates it when a FormHolder for this account
                        // arrives.
                        val loginTask = EmailCrawlLogin(mInvoiceMaillAccount!!, false)
                        LoginTaskManager.getInstance().addTask(loginTask)
                    }
                } else {
                    // With no password, the web page opens with the account and this screen stays
                    // open beneath it.
                    ARouter.getInstance()
                            .build("/App/WebThrid")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withObject("emailAccount", mInvoiceMaillAccount)
                            .navigation(v.context)
                }
            }
        } else if (cacheDay == CrawlPeriod.days180) {
            // 已抓取到最长周期，不再提供继续抓取
            mViewBinding.btnStartCrawlTask.visibility = View.GONE
            mViewBinding.tvContinueTips.visibility = View.GONE
            // Removing the record means the next updateCrawlState for this account falls to the
            // else branch and offers the first extension again.
            SessionCache.getInstance().removeMappedValue(mInvoiceMaillAccount?.Account)
        } else {
            // First step: with no recorded period the button offers 3~4 months and a click records
            // days120.
            mViewBinding.btnStartCrawlTask.visibility = View.VISIBLE
            mViewBinding.tvContinueTips.visibility = View.VISIBLE
            mViewBinding.tvContinueTips.text = "点击继续抓取3~4个月前的发票"
            mViewBinding.btnStartCrawlTask.setOnClickListener { v -> //判断当前是否已经绑定密码，没有绑定跳转到web页进行设置
                val model = mInvoiceMaillAccount!!.AccountParam
                if (!TextUtils.isEmpty(model.password)) {
                    //1. 记录本次抓取的周期
                    SessionCache.getInstance().putMappedValue(mInvoiceMaillAccount?.Account, CrawlPeriod.days120)

                    //2.改变当前UI
                    mViewBinding.btnStartCrawlTask.text = "登录中"
                    //3.如果有cookie，那么直接跳转抓发票，如果没有，执行登录
                    if (!TextUtils.isEmpty(SessionCache.getInstance().getValue(mInvoiceMaillAccount?.Account))) {
                        val javaScriptCrawlBean = GsonUtils.fromJsonSafely(mInvoiceMaillAccount!!.AccountParam.otherParam, JavaScriptCrawlBean::class.java)
                        javaScriptCrawlBean.otherParam["GetDays"] = CrawlPeriod.days120
                        val sCookie = SessionCache.getInstance().getValue(mInvoiceMaillAccount?.Account)
                        val invoiceEmailProvider = mInvoiceMaillAccount!!.invoiceEmailProvider
                        val taskRequest = TaskRequest()
                        taskRequest.source = invoiceEmailProvider!!.crawlConfig
                        taskRequest.taskKey = invoiceEmailProvider.Name
                        taskRequest.label = mInvoiceMaillAccount!!.Account
                        taskRequest.params = javaScriptCrawlBean.otherParam
                        val store = CookieStore()
                        store.importCookies(sCookie)
                        taskRequest.cacheRef = store
                        taskRequest.kind = 1
                        TaskManager.getInstance().startTask(taskRequest)
                        Logger.d("EmailCrawlUILoginTask", "executeJsSuccessCallback() addTask CookieStr = <hidden>")
                        Logger.d("EmailCrawlUILoginTask", "executeJsSuccessCallback() addTask")
                        ARouter.getInstance().build("/App/Invoice/InvoiceGrabing")
                                .withObject("emailAccount", mInvoiceMaillAccount)
                                .navigation(activity, object : NavCallback() {
                                    override fun onArrival(postcard: Postcard) {
                                        finish()
                                    }
                                })
                    } else {
                        // Unlike the days120 branch, this login is started directly with start()
                        // rather than queued in LoginTaskManager.
                        EmailCrawlLogin(mInvoiceMaillAccount!!, false).start()
                    }
                } else {
                    ARouter.getInstance()
                            .build("/App/WebThrid")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withObject("emailAccount", mInvoiceMaillAccount)
                            .navigation(v.context)
                }
            }
        }

        // Both lists are cleared first, so calling this method again does not duplicate rows.
        invoiceListItems.clear()
        importedItems.clear()
        //将已导入发票放在已导入列表，统计未导入的张数
        var count = 0
        for (resultInvoiceItem in crawlResultItems) {
            if (resultInvoiceItem.isImported) { //已导入
                importedItems.add(resultInvoiceItem)
                // Example: for results [A imported, B not, C imported], A gets index 0, C gets
                // index 1 and count ends at 1.
                invoiceListItems.add(InvoiceItemTypeSeven(resultInvoiceItem, importedItems.size - 1))
            } else {
                count++
            }
        }
        // The stored list replaces the previous entry under the shared class-name key.
        SessionCache.getInstance().putInvoiceItems(CrawlInvoiceMailResultActivity::class.java.simpleName, importedItems)
        invoiceAdapter.notifyDataSetChanged()

        // 抓取结果标题
        val titleString: String
        val crawlCount = crawlResultItems.size
        // Example: 5 results with 3 imported gives 抓取到5张发票：新增3张，已存在2张; the 新增 figure is the
        // imported-row count and 已存在 is the number not imported.
        titleString = if (crawlCount == 0) {
            "抓取到0张发票"
        } else {
            if (count == 0) {
                String.format("抓取到%s张发票：新增%s张", crawlCount, invoiceListItems.size)
            } else {
                String.format("抓取到%s张发票：新增%s张，已存在%s张", crawlCount, invoiceListItems.size, count)
            }
        }
        mViewBinding.tvCrawlResultInfo.text = titleString
    }
    private fun showEmptyView(){
        // Inflated with a null parent and handed to the adapter, which holds it as its empty view.
        val emptyView = android.view.View.inflate(activity, R.layout.view_no_invoice_data_mail, null)
        val textView = emptyView.findViewById<TextView>(R.id.tvMail)
        textView.text = "没有最新数据喔！"
        invoiceAdapter.emptyView = emptyView
        invoiceAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_crawl_invoice_mail_result
    }

    override fun initTopBar(_title: String?) {
        super.initTopBar(_title)
        val topBar = this.topBar
        // QMUIViewHelper.generateViewId gives the button a fresh view id.
        val buttonText = topBar.addRightTextButton(R.string.eip_complete, QMUIViewHelper.generateViewId())
        buttonText.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View) {
                finish()
            }
        })
    }

    override fun initViews() {
        // Fills the @Autowired mInvoiceMaillAccount that the rest of the screen relies on.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {

        mViewBinding.mRecyclerView.adapter = invoiceAdapter
        invoiceAdapter.setExpandAll(false)
        mViewBinding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.mRecyclerView.addItemDecoration(InvoiceItemDecoration())
        // 登录的userinfo
        val userInfoModel = SessionCache.getInstance().userInfo
        val invoiceEmaiString = userInfoModel.invoiceEmail
        // The !! throws if the user info has no value for isOpenedEipMail.
        val hasEip = userInfoModel.isOpenedEipMail!!
        val tipString: String
        val fullText: String
        tipString = if (hasEip) {
            String.format("如发现未导入的发票，将邮件转发到你的爱发票邮箱\n%s    复制", invoiceEmaiString)
        } else {
            "如发现未导入的发票，将邮件转发到你的爱发票邮箱\n点击开通"
        }
        fullText = tipString
        val tipText = SpannableString(fullText)
        // The colour starts one character after the first 箱, which falls just before the line
        // break, so it covers the whole second line: the email address plus 复制, or 点击开通.
        tipText.setSpan(ForegroundColorSpan(resources.getColor(R.color.print_down_normal)), fullText.indexOf("箱", 0, false) + 1, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //后两个是复制的
        if (userInfoModel.isOpenedEipMail!!) {
            // The last two characters are 复制, which are underlined only in the opened-mailbox
            // text.
            tipText.setSpan(UnderlineSpan(), fullText.length - 2, fullText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mViewBinding.tvImportTips.text = tipText
        mViewBinding.tvImportTips.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The flag is read again at click time from the same user info object that was
                // captured when the tip was built.
                if (userInfoModel.isOpenedEipMail!!) {
                    val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, invoiceEmaiString)
                    clipboard.setPrimaryClip(clip)
                    toastUtils.show(ResourceUtils.getString(R.string.eip_tips_copy_mail))
                } else {
                    // The binding screen opens and this one closes.
                    BindPhoneMailBoxActivity.open(activity)
                    finish()
                }
            }
        })
        // Rows and the title are built before the empty view is attached.
        updateCrawlState()
        showEmptyView()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoLoginMailResult(result: FormHolder) {
        // Events for other mailbox accounts are ignored.
        if (mInvoiceMaillAccount!!.Account == result.text) {
            // flag false with count -1 means reset, flag false with count 0 means still logging
            // in, and count 1 closes the screen regardless of flag.
            if (!result.flag && result.count == -1) {
                //重置后要跳转到web页重新输入
                mInvoiceMaillAccount!!.setAccountParam(CrawlAccountParamModel())
                mViewBinding.btnStartCrawlTask.text = "重新登录"
                mViewBinding.btnStartCrawlTask.isEnabled = true
            } else if (!result.flag && result.count == 0) {
                mViewBinding.btnStartCrawlTask.text = "登录中"
                mViewBinding.btnStartCrawlTask.isEnabled = false
            } else if (result.count == 1) {
                //关闭当前窗口
                mViewBinding.btnStartCrawlTask.text = "继续抓取"
                // The text is set just before the screen is finished.
                this.finish()
            }
        }
    }

    //删除发票
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(invoiceDeleteEvent: ItemListHolder) {
        // The rows are rebuilt from the event's list with indexes 0..n-1; importedItems and the
        // title text are left unchanged.
        invoiceListItems.clear()
        var i = 0
        val size = invoiceDeleteEvent.items.size
        while (i < size) {
            // Each event item is cast to InvoiceItemModel, so any other element type throws here.
            invoiceListItems.add(InvoiceItemTypeSeven(invoiceDeleteEvent.items[i] as InvoiceItemModel, i))
            i++
        }
        // The same class-name key is overwritten with the event's list, matching the rebuilt rows.
        SessionCache.getInstance().putInvoiceItems(CrawlInvoiceMailResultActivity::class.java.simpleName, invoiceDeleteEvent.items)
        invoiceAdapter.notifyDataSetChanged()
    }

    companion object
}
