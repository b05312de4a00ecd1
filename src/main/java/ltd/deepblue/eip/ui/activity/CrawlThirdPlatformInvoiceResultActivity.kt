/*
 * Shows the outcome of a third-party invoice crawl and can start a follow-up invoicing request in
 * a web page. After ARouter injects crawlCommon and crawlResult, initData picks one of three
 * views: a trip and invoice summary, a list of already imported invoices, or a not-found screen.
 * The summary and not-found views start a countdown that closes the screen. When the user picks an
 * invoice title elsewhere, an EventBus event fills crawlCommon's invoicing URL from stored cookies
 * and the account, then opens the web route. A second event rebuilds the list after editing and
 * mirrors it into SessionCache.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.databinding.ActivityCrawlThirdPlatformInvoiceResultBinding
import ltd.deepblue.eip.event.message.ItemListHolder
import ltd.deepblue.eip.event.crawl.InvoiceTitleHolder
import ltd.deepblue.eip.http.model.Crawl.CrawlResultInfo
import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlInvoiceTitleBean
import ltd.deepblue.eip.http.model.invoice.CrawlResultInvoiceItem
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel
import ltd.deepblue.eip.ui.activity.InvoiceTitle.InvoiceTitleChooseActivity
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeOne
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.ui.adapter.decoration.DividerDecoration
import ltd.deepblue.eip.util.GsonUtils
import ltd.deepblue.eip.util.UrlUtils
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/Invoice/CrawlThirdPlatformInvoiceResultActivity")
class CrawlThirdPlatformInvoiceResultActivity :
    DataBindingActivity<ActivityCrawlThirdPlatformInvoiceResultBinding>() {

    /**
     * Injected by ARouter in initViews; its Name, Account, Code and MakeInvoiceUrl feed the result
     * text and the invoicing request.
     */
    @JvmField
    var crawlCommon:CrawlCommon? = null

    /**
     * 倒计时
     */
    lateinit var countDownTimer: CountDownTimer

    /**
     * Starts as an empty instance so reads before injection see defaults; injection replaces it
     * when the caller passes one.
     */
    @JvmField
    var crawlResult:CrawlResultInfo? = CrawlResultInfo()

    /**
     * Holds only the invoices flagged isImported, the set stored in SessionCache under this
     * class's simple name.
     */
    private val importedInvoices = ArrayList<InvoiceItemModel>()

    /**
     * The adapter is built over this same list, so later code edits it in place and then calls
     * notifyDataSetChanged instead of swapping the list.
     */
    private val invoiceItems: MutableList<ExpandableInvoiceItem> = ArrayList()
    /**
     *发票适配器
     */
    private val invoiceAdapter = InvoiceAdapter(invoiceItems, CrawlThirdPlatformInvoiceResultActivity::class.java.simpleName)

    override fun getLayoutId(): Int {
        return R.layout.activity_crawl_third_platform_invoice_result
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initTopBar(s: String?) {
        super.initTopBar(s)
        binding.titleBar.setTitle(R.string.eip_input_result)
    }

    override fun initViews() {
        // Fills the @JvmField fields from the launch extras; initData reads them, so it depends on
        // this having run first.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
    }

    override fun initData() {
        // type 0 means a summary without a list; otherwise a non-empty invoiceList shows the list,
        // and anything else, including a null crawlResult, falls to the not-found view.
        if ( crawlResult?.type==0){
            binding.recyclerView.visibility = View.GONE
            binding.rlResultNoList.visibility = View.VISIBLE
            showResult(true)
        }else if(crawlResult?.invoiceList!=null&&crawlResult!!.invoiceList.size>0){
            showInvoiceList()
        }else{
            showResult(false)
        }
    }

    private fun showInvoiceList() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.rlResultNoList.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = invoiceAdapter
        binding.recyclerView.addItemDecoration(DividerDecoration())
        invoiceAdapter.setSelectMode(false)
        invoiceItems.clear()
        importedInvoices.clear()
        // Incremented only for kept items, so positions stay continuous: with flags [true, false,
        // true] the two items get indexes 0 and 1.
        var index = 0
        //默认为有效的发票信息加入到需导入的发票列表中
        for (item in crawlResult!!.invoiceList) {
            if(item.isImported) {
                invoiceItems.add(InvoiceItemTypeOne(item, index++))
                importedInvoices.add(item)
            }
        }
        // The cache key matches the tag given to the adapter, so both refer to the same stored
        // list; if nothing was imported, the not-found view appears instead of an empty list.
        if (importedInvoices.size > 0) {
            SessionCache.getInstance()
                .putInvoiceItems(CrawlThirdPlatformInvoiceResultActivity::class.java.simpleName, importedInvoices)
            invoiceAdapter.notifyDataSetChanged()
        } else {
            showResult(false)
        }
    }

    private fun showResult(result: Boolean) {
        if (result) {
            // The headline count and the button's visibility come from tripCount, while the mail
            // icon below depends on invoiceCount.
            val invoiceCount = crawlResult!!.tripCount.toInt()
            val str = "搜索到%s个未开票行程".format(invoiceCount)
            binding.tvCrawlResultInfo.text = str
            if (invoiceCount > 0) {
                binding.btnStartCrawlTask.visibility = View.VISIBLE
                // Opens the title chooser in open-invoice mode; the chosen title returns through
                // onEventInvoiceTitleCallback.
                binding.btnStartCrawlTask.setOnClickListener {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/App/InvoiceTitle/InvoiceTitleChoose")
                        .withBoolean(InvoiceTitleChooseActivity.IS_OPEN_INVOICE, true)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation(activity)
                }
            } else {
                binding.btnStartCrawlTask.visibility = View.GONE
            }
            val tripCount = crawlResult!!.invoiceCount

            if (tripCount.toInt() > 0) {
                binding.ivResultIcon.background = resources.getDrawable(R.drawable.ic_mail_check)
                binding.tvCrawlResultInfo2.text = "已经搜索到发票"
                binding.tvCrawlResultInfo3.visibility = View.VISIBLE

                val info = SpannableStringBuilder(
                    "${crawlCommon?.Name}会在5分钟内将发票发送" +
                            "到易账通邮箱稍后接收到消息通知后再进入 \n ${crawlCommon?.Name}发票查看"
                )
                // 高亮最后一行的名称及其后的提示
                info.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.print_down_normal)),
                    info.lastIndexOf(crawlCommon!!.Name),
                    info.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvCrawlResultInfo3.text = info
            } else {
                binding.ivResultIcon.background = resources.getDrawable(R.drawable.ic_mail_nocheck)
                binding.tvCrawlResultInfo2.text = "未搜索到发票"
                binding.tvCrawlResultInfo3.visibility = View.GONE

            }

        } else {
            binding.ivResultIcon.background = resources.getDrawable(R.drawable.ic_mail_nocheck)
            binding.tvCrawlResultInfo2.text = "未搜索到发票"
            binding.tvCrawlResultInfo3.visibility = View.GONE
            binding.rlResultTips.visibility = View.GONE
            binding.tvImportTips.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.rlResultNoList.visibility = View.VISIBLE

        }

        // The countdown starts only from this method, so the list view never closes on its own.
        // Starting at 10500 ms makes the first tick read 10500 / 1000 = 10 seconds rather than 9.
        countDownTimer = object :CountDownTimer(10500,1000){
            override fun onFinish() {
                finish()
            }
            override fun onTick(l: Long) {
                val info = "%s秒后自动退出".format(l /1000)

                val sp = SpannableStringBuilder(
                    info
                )
                // Colours the seconds figure, from index 0 up to the character 秒; for "10秒后自动退出"
                // that covers "10".
                sp.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.print_down_normal)),
                    0,
                    info.indexOf("秒"),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding.tvCountDownInfo.text = sp
            }
        }
        countDownTimer.start()



    }


    override fun onDestroy() {
        super.onDestroy()
        // The timer is set only on the summary or not-found paths, so the check prevents an
        // uninitialized-property error when the list was shown.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventInvoiceTitleCallback(titileBean: InvoiceTitleHolder){
        val bean = JavaScriptCrawlInvoiceTitleBean()
        // These title fields are sent to the page as a JSON object in crawlCommon.otherParam;
        // CrawlType 2 marks the request as invoicing, not crawling.
        bean.otherParam = mutableMapOf()

        bean.otherParam["rememberAccount"] = "1"
        bean.otherParam["useType"] = titileBean.model.useType
        bean.otherParam["name"] = titileBean.model.name
        bean.otherParam["taxpayerCode"] = titileBean.model.taxpayerCode
        bean.otherParam["bankName"] = titileBean.model.bankName
        bean.otherParam["bankAccount"] = titileBean.model.bankAccount
        bean.otherParam["mobilePhone"] = titileBean.model.mobilePhone
        bean.otherParam["telPhone"] = titileBean.model.telPhone
        bean.otherParam["address"] = titileBean.model.address
        bean.otherParam["receiveEmail"] = titileBean.model.receiveEmail

        bean.account = crawlCommon?.Account
        bean.password = crawlCommon?.AccountPassWord

        val js = GsonUtils.toJson3(bean.otherParam)

        crawlCommon?.CrawlType = 2
        crawlCommon?.otherParam = js


        var makeInvoiceUrl = crawlCommon?.MakeInvoiceUrl
        try {
            /**  获取用户动态参数  **/

            val extractMessageByRegularkeys = UrlUtils.extractPlaceholders(makeInvoiceUrl)

            com.orhanobut.logger.Logger.d("EmailCrawlUILoginTask", "eventJsCallback  extractMessageByRegularkeys = $extractMessageByRegularkeys")

            val accountParamModel = CrawlAccountStore.getAccountParamByCode(crawlCommon!!.Code)
            // Stored cookies are a JSON map from domain to a cookie header string such as "a=1;
            // token=x".
            val tmpCookie = accountParamModel.cookies
            if (!TextUtils.isEmpty(tmpCookie)) {
                val maps = GsonUtils.fromJsonToMap(tmpCookie)
                for ((cookieDomain, cookieContent) in maps) {
                    var perKV: Array<String>?
                    if (cookieContent != null) {
                        perKV = (cookieContent as String).split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    } else {
                        perKV = null
                    }
                    if (perKV != null) {
                        for (i in perKV.indices) {
                            val sperKV: Array<String>
                            // Only the name part sperKV[0] is used; the value comes from the raw
                            // entry instead, so values containing "=" survive. For " token=ab=c"
                            // the trimmed name is "token" and substring(7) gives "ab=c".
                            sperKV = perKV[i].split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            for (keyCookie in extractMessageByRegularkeys) {
                                val mCookRegular = "\\{\\[%s\\]\\}".format(keyCookie)
                                if (keyCookie == sperKV[0].trim { it <= ' ' }) {
                                    // escapeReplacement makes "$" and "\" in cookie values literal
                                    // rather than group references.
                                    makeInvoiceUrl = makeInvoiceUrl?.replace(Regex(mCookRegular), Regex.escapeReplacement(perKV[i].substring(sperKV[0].length + 1)))
                                    com.orhanobut.logger.Logger.d("EmailCrawlUILoginTask", "eventJsCallback   key = " + sperKV[0])
                                } else if (keyCookie == "account") {
                                    if (!TextUtils.isEmpty(crawlCommon?.Account)) {
                                        makeInvoiceUrl = makeInvoiceUrl?.replace(Regex(mCookRegular), Regex.escapeReplacement(crawlCommon!!.Account))
                                    }
                                }
                            }

                        }
                    }
                }
            }

            // Fills any {[account]} left over, including when no cookies are stored or no cookie
            // entry was checked.
            if (!TextUtils.isEmpty(crawlCommon?.Account)) {
                makeInvoiceUrl = makeInvoiceUrl?.replace(Regex("\\{\\[account\\]\\}"), Regex.escapeReplacement(crawlCommon!!.Account))
            }
            crawlCommon!!.MakeInvoiceUrl = makeInvoiceUrl
            // Hands the updated crawlCommon to the web page; mWasCheckedLoginSuccess true tells it
            // the login is already done.
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/App/WebThrid")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withObject("mCrawlCommon",crawlCommon)
                .withBoolean("mWasCheckedLoginSuccess",true)
                .navigation(activity)
        }catch (e :Exception){
            e.printStackTrace()
        }

        // Runs even when URL building throws, so the screen closes whether or not navigation
        // happened.
        finish()
    }



    /**
    编辑列表返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(invoiceDeleteEvent: ItemListHolder) {
        // Replaces the list with the edited items, numbered from 0 in their new order, and
        // overwrites the cached list under the same key so both stay in step.
        invoiceItems.clear()
        for ( (index,item) in  invoiceDeleteEvent.items.withIndex()){
            invoiceItems.add(InvoiceItemTypeOne(item, index))
        }
        SessionCache.getInstance()
            .putInvoiceItems(CrawlThirdPlatformInvoiceResultActivity::class.java.simpleName, invoiceDeleteEvent.items)
        invoiceAdapter.notifyDataSetChanged()
    }

    companion object
}
