/*
 * Shows one bound account, either an invoice email account or a crawl platform account, and
 * removes its binding once the user confirms in a dialog. ARouter fills the three injected fields,
 * and isEmailAccount picks which provider supplies the logo, name and account text and which
 * removal request runs. When the server call succeeds, the matching local records and the task
 * cache entry keyed by name and account are deleted, and the activity finishes. The crawl path can
 * also be started by an UnbindEvent delivered on the main thread.
 */
package ltd.deepblue.eip.ui.activity.Setting

import android.text.TextUtils
import android.view.View
import ltd.deepblue.eip.api2.InvoiceEmailApi
import ltd.deepblue.eip.api2.SpiderApi
import com.alibaba.android.arouter.launcher.ARouter
import app.task.model.CacheKey
import com.orhanobut.logger.Logger
import app.task.TaskManager
import ltd.deepblue.eip.R
import ltd.deepblue.eip.databinding.TopBarRelativeBaseBinding
import event.EventMessage
import event.EventSync
import event.RefreshEvent
import ltd.deepblue.eip.event.crawl.UnbindEvent
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.database.CrawlAccountQuery
import ltd.deepblue.eip.database.CrawlAccountStore
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider
import ltd.deepblue.eip.http.request.invoiceEmail.DeleteEmailAccountRequest
import ltd.deepblue.eip.http.request.Spider.BindCrawlAccountRequest
import ltd.deepblue.eip.http.response.invoiceEmail.DeleteEmailAccountResponse
import ltd.deepblue.eip.http.response.Spider.BindCrawlAccountResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.utils.glide.ImageLoader
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.view.dialog.DialogBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
@Route(path = "/App/Setting/UnBindReceiveInvoiceSetting")
class UnbindReceiveInvoiceActivity :
    DataBindingActivity<TopBarRelativeBaseBinding>() {

    /**
     * Supplies the display fields and the Code for the crawl path. It stays null when the route
     * does not pass it, and the safe calls below then yield null text and a null request code
     * instead of throwing.
     */
    @JvmField
    @Autowired
    var spiderProvider: SpiderProvider? = null

    /**
     * Defaults to false, so a caller that omits this extra gets the crawl path.
     */
    @JvmField
    @Autowired
    var isEmailAccount: Boolean = false

    @JvmField
    @Autowired
    var invoiceEmailProvider: InvoiceEmailProvider? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_unbind_receive_invoice
    }

    override fun injectParams() {
        super.injectParams()
        ARouter.getInstance().inject(this)
    }

    override fun initData() {}

    override fun initViews() {
        if (isEmailAccount) {
            ImageLoader.loadUrl(binding.logo, invoiceEmailProvider?.SmallLogo)
            binding.name.text = invoiceEmailProvider?.Name
            // The account text is set only when an account is present. Otherwise the text from the
            // layout is kept.
            if (!TextUtils.isEmpty(invoiceEmailProvider?.Account))
                binding.account.text = invoiceEmailProvider?.Account
        } else {
            ImageLoader.loadUrl(binding.logo, spiderProvider?.SmallLogo)
            binding.name.text = spiderProvider?.Name
            if (!TextUtils.isEmpty(spiderProvider?.Account))
                binding.account.text = spiderProvider?.Account
        }
        binding.unbindButton.setOnClickListener {
            showUnbindConfirmDialog(it)
        }
    }

    private fun showUnbindConfirmDialog(view: View) {
        DialogBuilder(this)
            .setTitle("是否解除账号绑定")
            .setRightListener {
                // Runs as soon as the user confirms, before either request is sent. It therefore
                // happens whether or not the request later succeeds.
                CrawlAccountStore.deleteAccount("", "Didi")
                if (isEmailAccount) {
                    unbindEmailAccount()
                } else {
                    bindCrawlAccount()
                }
            }
            .setRightButton(R.string.eip_dialog_right_1, R.color.dialog_right_2).create().show()
    }

    companion object ExtraKeys {
        const val SPIDER_PROVIDER = "spiderProvider"
        const val EMAIL_PROVIDER = "invoiceEmailProvider"
        const val IS_EMAIL_ACCOUNT = "isEmailAccount"

    }

    /**
     * Sends the provider Code to the server. On success it clears that code's rows from both local
     * stores. Only when an account is known does it also drop the task cache entry and post
     * refresh events. finish runs in either case.
     */
    private fun bindCrawlAccount() {
        val request = BindCrawlAccountRequest()
        request.Account = ""
        request.code = spiderProvider?.Code
        val observable =
            SpiderApi.getService().bindCrawlAccount(request)
                .compose(LoginTransformers.ioToMainTransformer())
        addDisposable(
            observable.subscribeWith(object :
                LoadingObserver<BindCrawlAccountResponse>(this@UnbindReceiveInvoiceActivity) {
                override fun onSuccess(response: BindCrawlAccountResponse?) {
                    CrawlAccountStore.deleteAccountsByPlatform(spiderProvider?.Code)
                    CrawlAccountQuery.deleteByCode(spiderProvider?.Code)
                    toastHelper.show("解绑成功")
                    if (!TextUtils.isEmpty(spiderProvider?.Account)) {
                        // The cache key pairs the platform name with the account, the same shape
                        // the email path uses.
                        val info = CacheKey(spiderProvider?.Name, spiderProvider?.Account)
                        Logger.d("demo_Activity", "unbind account" + spiderProvider?.Account)
                        Logger.d("demo_Activity", "unbind platform" + spiderProvider?.Name)
                        TaskManager.getInstance().deleteCache(info)
                        // Two wrappers around a RefreshEvent are posted, so subscribers to either
                        // wrapper type see the refresh.
                        EventBus.getDefault().post(EventMessage<RefreshEvent>().apply { data = RefreshEvent() })
                        EventBus.getDefault().post(EventSync<RefreshEvent>().apply { data = RefreshEvent() })
                    }
                    finish()
                }
            })
        )
    }


    /**
     * Runs on the main thread and always takes the crawl path, whatever isEmailAccount holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindEvent(unbindEvent: UnbindEvent) {
        bindCrawlAccount()
    }


    private fun unbindEmailAccount() {
        val request = DeleteEmailAccountRequest()
        // The email account is identified to the server only by accountId.
        request.id = invoiceEmailProvider?.accountId
        val observable =
            InvoiceEmailApi.getInvoiceEmailService().deleteEmailAccount(request)
                .compose(LoginTransformers.ioToMainTransformer())
        addDisposable(
            observable.subscribeWith(object :
                LoadingObserver<DeleteEmailAccountResponse>(this@UnbindReceiveInvoiceActivity) {
                override fun onSuccess(response: DeleteEmailAccountResponse) {
                    // The local record is removed by accountId, while the SDK removal is keyed by
                    // name and account. Unlike the crawl path, no list refresh is posted.
                    CrawlAccountStore.deleteInvoiceEmailAccount(invoiceEmailProvider?.accountId)
                    // Drops the session value mapped to this account string.
                    SessionCache.getInstance().removeMappedValue(invoiceEmailProvider?.account)
                    TaskManager.getInstance()
                        .deleteCache(
                            CacheKey(
                                invoiceEmailProvider?.name,
                                invoiceEmailProvider?.account
                            )
                        )
                    finish()
                }
            })
        )
    }

    fun isTransparentStatusBar(): Boolean {
        return true
    }
}
