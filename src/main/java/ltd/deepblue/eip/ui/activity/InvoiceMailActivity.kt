/*
 * Shows the invoices imported from one email account and drives a login-then-crawl import for it,
 * reflecting each stage on a button that swaps with a circular progress button. The account
 * arrives through ARouter injection in initViews. initData then reloads its stored parameters,
 * wires the list, and sets up the import button: with a saved password it queues a login task, and
 * without one it opens a web login page. Login state arrives as FormHolder bus events and crawl
 * state through the TaskCallback methods, and most handlers ignore events whose text or tag
 * differs from this account's Account string. The listener registered in initData is removed in
 * onDestroy.
 */
package ltd.deepblue.eip.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import app.task.TaskManager
import app.task.listener.TaskCallback
import app.task.model.CacheKey
import app.task.model.ProgressTracker
import app.eip.step.StepResult

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.qmuiteam.qmui.util.QMUIViewHelper

import ltd.deepblue.eip.event.ValueHolder
import ltd.deepblue.eip.bus.event.InvoiceEmailAccountChangedEvent
import ltd.deepblue.eip.bus.event.InvoiceChangedEvent
import ltd.deepblue.eip.event.message.FormHolder
import ltd.deepblue.eip.crawl.EmailCrawlLogin
import ltd.deepblue.eip.crawl.LoginTaskManager
import ltd.deepblue.eip.databinding.ImportInvoiceBaseBinding
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.database.InvoiceEmailAccountDao
import ltd.deepblue.eip.database.InvoiceEmailProviderCache
import ltd.deepblue.eip.database.InvoiceQuery
import ltd.deepblue.eip.database.ConfigStore
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.database2.SyncDataUtils
import ltd.deepblue.eip.util.LoginRequiredClickListener
import ltd.deepblue.eip.util.DateUtils
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.CrawlAccountParamModel
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.ui.adapter.Invoice.Item.ExpandableInvoiceItem
import ltd.deepblue.eip.ui.adapter.Invoice.Item.InvoiceItemTypeSeven
import ltd.deepblue.eip.ui.adapter.decoration.StickyHeaderDecoration
import ltd.deepblue.eip.ui.adapter.RecyclerView.InvoiceAdapter
import ltd.deepblue.eip.view.circularProgressButton.CircleProgressButton
import ltd.deepblue.wallet.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/App/Invoice/InvoiceMail")
class InvoiceMailActivity : DataBindingActivity<ImportInvoiceBaseBinding>(), TaskCallback {

    /**
     * Filled by ARouter from the "invoiceEmailAccount" extra only when inject runs in initViews.
     * Later code dereferences it with !!, so opening this screen without that extra throws.
     */
    @JvmField
    @Autowired(name = "invoiceEmailAccount")
    var invoiceEmailAccount: InvoiceEmailAccount? = null

    /**
     * Shared by the adapter and the sticky header decoration, and refreshInvoices refills it in
     * place, so it must never be reassigned or those two would hold a stale list.
     */
    private val invoiceItems = mutableListOf<ExpandableInvoiceItem>()

    /**
     * The account is still null when the field initialiser runs, so this first adapter gets a null
     * account; initData replaces it with one built after injection.
     */
    private var adapter: InvoiceAdapter = InvoiceAdapter(invoiceItems, invoiceEmailAccount?.Account)

    /**
     * Assigned in initData, so any callback that touches it before then throws.
     */
    private lateinit var progressButton: CircleProgressButton

    private var itemDecoration: StickyHeaderDecoration? = null

    override fun useEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_invoice_mail2

    override fun initTopBar(title: String?) {
        super.initTopBar(title)
        // Needs the injected account to exist already, because the !! throws on null.
        val name = InvoiceEmailProviderCache.getProviderName(invoiceEmailAccount!!.AccountType)
        topBar.setTitle(name)
        topBar.addRightImageButton(R.drawable.ic_more, QMUIViewHelper.generateViewId())
            .setOnClickListener(object : LoginRequiredClickListener() {
                override fun onLoggedInClick(view: View) {
                    // The settings screen receives the account's id, not the whole account object.
                    ARouter.getInstance().build("/App/Invoice/MailboxSettingActivity")
                            .withString("invoiceEmailAccountId", invoiceEmailAccount?.id)
                            .navigation()
                }
            })
    }

    override fun initViews() {
        // Must run before any other use of invoiceEmailAccount, since this is what populates the
        // @Autowired field.
        ARouter.getInstance().inject(this)
    }

    override fun initData() {
        progressButton = mViewBinding.cpImportInvoice
        // A total of 100 lets onProgress pass percentages: a tracker progress of 0.42 becomes
        // setProgress(42).
        progressButton.setTotalProgress(100)
        adapter = InvoiceAdapter(invoiceItems, invoiceEmailAccount?.Account)
        adapter.autoExpand = false

        //更新下InvoiceEmailAccount的AccountParam
        InvoiceEmailProviderCache.getProviderByType(invoiceEmailAccount!!.AccountType)
        // Reloads the parameters saved for this account's Id, so the password checks below and in
        // the click handler see the current stored credentials rather than those carried in the
        // intent.
        invoiceEmailAccount!!.AccountParam = CrawlAccountStore.getAccountParam(invoiceEmailAccount!!.Id)

        mViewBinding.mRecyclerView.adapter = adapter
        mViewBinding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        itemDecoration = StickyHeaderDecoration(this, invoiceItems)
        mViewBinding.mRecyclerView.addItemDecoration(itemDecoration!!)
        mViewBinding.mSwipeRefreshLayout.setOnRefreshListener { refreshInvoices() }
        // Posting defers the work until the layout is attached, so the refresh spinner is visible
        // while the first load runs.
        mViewBinding.mSwipeRefreshLayout.post(Runnable {
            mViewBinding.mSwipeRefreshLayout.isRefreshing = true
            refreshInvoices()
        })

        // With no saved password the button is relabelled for re-login, and the click handler
        // below takes the web-login branch for the same condition.
        if (TextUtils.isEmpty(invoiceEmailAccount!!.AccountParam.password)) {
            mViewBinding.btnImportMailInvoice.setText(R.string.eip_str_relogin)
        }
        // Paired with removeListener in onDestroy; without that removal the task manager would
        // keep calling into a finished screen.
        TaskManager.getInstance().addListener(this)
        // The adapter displays this placeholder whenever invoiceItems is empty.
        showEmptyView()
        mViewBinding.btnImportMailInvoice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(monV: View?) {
                val info = invoiceEmailAccount!!.AccountParam
                // Re-reads AccountParam on every click, because onAutoLoginMailResult may have
                // replaced it after a failed login.
                if (!TextUtils.isEmpty(info.password)) {
                    progressButton.visibility = View.VISIBLE
                    mViewBinding.btnImportMailInvoice.visibility = View.GONE
                    ConfigStore.getCrawlDate()
                    SessionCache.getInstance().putMappedValue(invoiceEmailAccount?.Account, "60")
                    postLoginTask(invoiceEmailAccount)
                    mViewBinding.tvImportLasttime.text = "正在登录"
                } else {
                    // No password means an interactive login is required, so the account object is
                    // handed to the web page. SINGLE_TOP reuses that page if it is already on top.
                    ARouter.getInstance().build("/App/WebThrid")
                            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .withObject("emailAccount", invoiceEmailAccount)
                            .navigation(monV!!.context)
                }
            }
        })

        mViewBinding.tvImportLasttime.text = DateUtils.formatImportTime(invoiceEmailAccount!!.LastUpdateTime)
        // Tapping the running progress button cancels the import and restores the idle state:
        // import button shown, last-update time shown again, progress reset to zero.
        progressButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(monV: View?) {
                progressButton.visibility = View.GONE
                mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
                //取消Task
                TaskManager.getInstance().cancelTask(invoiceEmailAccount!!.InvoiceEmailProvider.Name, invoiceEmailAccount!!.Account)
                mViewBinding.tvImportLasttime.text = DateUtils.formatImportTime(invoiceEmailAccount!!.LastUpdateTime)
                progressButton.setProgress(0)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoLoginMailResult(result: FormHolder){
        // Login results reach every open screen, so only results whose text equals this account
        // are handled. flag false with count -1 means failure, flag false with count 0 means still
        // logging in, and count 1 (whatever the flag) means ready to import; all other
        // combinations are ignored.
        val invoiceEmailAccount = invoiceEmailAccount!!
        if (invoiceEmailAccount.Account == result.text) {
            if (!result.flag && result.count == -1) {
                progressButton.visibility = View.GONE
                mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
                // Replacing the parameters with a fresh model discards the saved credentials held
                // on this object, so the next tap is decided on the new model's password.
                invoiceEmailAccount.accountParam = CrawlAccountParamModel()
                mViewBinding.btnImportMailInvoice.text = "重新登录"
                mViewBinding.btnImportMailInvoice.setEnabled(true)
            } else if (!result.flag && result.count === 0) {
                progressButton.visibility = View.GONE
                mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
                mViewBinding.btnImportMailInvoice.text = "登录中"
                mViewBinding.btnImportMailInvoice.setEnabled(false)
            } else if (result.count === 1) {
                mViewBinding.btnImportMailInvoice.text = "导入发票"
                progressButton.visibility = View.VISIBLE
                mViewBinding.btnImportMailInvoice.visibility = View.GONE
                progressButton.setProgress(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TaskManager.getInstance().removeListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventSync: ValueHolder<*>) {
        val data = eventSync.value
        if (data is InvoiceChangedEvent) {
            //刷新自己的
            mViewBinding.mSwipeRefreshLayout.isRefreshing = true
            refreshInvoices()
        } else if (data is InvoiceEmailAccountChangedEvent) {
            //刷新自己的
            val accounts = InvoiceEmailAccountDao.getAllAccounts()
            //当前账号已经被删除.
            var isCurrentDeleted = true
            // The account counts as deleted unless some stored account has the same Account
            // string. finish() does not return, so the refresh below still runs before the screen
            // closes.
            for (account in accounts) {
                if ((account as InvoiceEmailAccount).Account == invoiceEmailAccount!!.Account) {
                    isCurrentDeleted = false
                }
            }
            if (isCurrentDeleted) {
                finish()
            }
            mViewBinding.mSwipeRefreshLayout.isRefreshing = true
            refreshInvoices()
        }
    }

    override fun onStart(httpService: CacheKey?) {
        // Task callbacks can arrive off the main thread, hence runOnUiThread. A start for this
        // account resets the screen to an enabled import button at zero progress.
        if (httpService?.tag != invoiceEmailAccount?.Account) return
        runOnUiThread {
            progressButton.visibility = View.GONE
            mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
            mViewBinding.btnImportMailInvoice.text = "导入发票"
            mViewBinding.btnImportMailInvoice.setEnabled(true)
            progressButton.setProgress(0)
        }
    }

    override fun onCancel(httpService: CacheKey?) {
        // Unlike the other callbacks there is no tag check here, so a cancel of any task changes
        // this screen's status text.
        runOnUiThread(
                Runnable {
                    mViewBinding.tvImportLasttime.text = getString(R.string.eip_str_invoice_grabing1)
                })
    }

    override fun onError(httpService: CacheKey?, message: String?) {
        // An error from this account's task still shows the import-finished state and starts a
        // background sync. After 3000 ms the button returns to an enabled "导入发票" with zero
        // progress.
        if (httpService?.tag != invoiceEmailAccount?.Account) return
        runOnUiThread {
            progressButton.visibility = View.GONE
            mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
            mViewBinding.btnImportMailInvoice.text = "导入完成"
            mViewBinding.btnImportMailInvoice.setEnabled(false)
            SyncDataUtils.syncInBackground()
            mViewBinding.tvImportLasttime.text = "今日导入"

            mViewBinding.btnImportMailInvoice.postDelayed(Runnable {
                mViewBinding.btnImportMailInvoice.text = "导入发票"
                mViewBinding.btnImportMailInvoice.setEnabled(true)
                progressButton.setProgress(0)
            }, 3000)
        }
    }

    override fun onFinish(httpService: CacheKey?) {
        // Finishing hides the progress button and re-enables the import button, but its label is
        // left as it was.
        if (httpService?.tag != invoiceEmailAccount?.Account) return
        runOnUiThread(
           Runnable {
               progressButton.visibility = View.GONE
               mViewBinding.btnImportMailInvoice.visibility = View.VISIBLE
               mViewBinding.btnImportMailInvoice.setEnabled(true)
               mViewBinding.tvImportLasttime.text = "今日导入"
           })
    }

    override fun onProgress(httpService: CacheKey?, progress: ProgressTracker?) {
        runOnUiThread(
            Runnable {
            // The tag is checked inside the runnable, and both httpService and progress are
            // dereferenced with !!. A progress of 0.75 is shown as 75 out of the total of 100.
            if (httpService!!.tag == invoiceEmailAccount!!.Account) {
                progressButton.visibility = View.VISIBLE
                mViewBinding.btnImportMailInvoice.visibility = View.GONE
                mViewBinding.tvImportLasttime.text = progress!!.title
                progressButton.setProgress((progress.progress * 100).toInt())
            }
        })
    }

    override fun onResult(taskInfo: CacheKey, result: StepResult?) {
        // The step's exception is read but not handled
        result?.exception
    }

    private fun postLoginTask(invoiceEmailAccount: InvoiceEmailAccount?) {
        // Queues the login with the flag false and returns at once; this method does not wait for
        // the login to finish.
        LoginTaskManager.getInstance().addTask(EmailCrawlLogin(invoiceEmailAccount!!, false))
    }

    private fun showEmptyView() {
        // Built once in initData, the placeholder's text is fixed here.
        val emptyView = View.inflate(activity, R.layout.view_no_invoice_data_mail, null)
        val tvMail = emptyView.findViewById<TextView>(R.id.tvMail)
        tvMail.text = "没有数据哦"
        adapter.emptyView = emptyView
        adapter.notifyDataSetChanged()
    }

    private fun refreshInvoices() {
        // Rebuilds the whole list rather than diffing it. Each invoice is wrapped together with
        // its position from the query, and the spinner is stopped once the adapter has been
        // notified.
        invoiceItems.clear()
        for ((i, item) in InvoiceQuery.queryInvoicesByEmail(invoiceEmailAccount?.Account).withIndex()) {
            invoiceItems.add(InvoiceItemTypeSeven(item, i))
        }
        adapter.notifyDataSetChanged()
        mViewBinding.mSwipeRefreshLayout.isRefreshing = false
    }

    companion object
}
