package ltd.deepblue.eip.crawl

import android.text.TextUtils
import app.cache.util.CookieStore
import app.task.TaskManager
import app.task.model.TaskRequest
import ltd.deepblue.eip.event.message.FormHolder
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount
import ltd.deepblue.eip.http.model.Web.JavaScriptCrawlBean
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.eip.util.GsonUtils
import org.greenrobot.eventbus.EventBus

/**
 * Logs a mailbox in with its saved parameters and starts its crawl task. Posts a FormHolder with
 * the account as text: count 0 while logging in, flag true and count 1 once the crawl starts,
 * count -1 when the account has no saved password (the user must log in on the web page).
 */
class EmailCrawlLogin(private val account: InvoiceEmailAccount, private val auto: Boolean) : Startable {

    override fun start() {
        post(false, 0)
        val param = account.AccountParam
        if (param == null || TextUtils.isEmpty(param.password)) {
            post(false, -1)
            LoginTaskManager.getInstance().removeTask(this)
            return
        }
        val bean = GsonUtils.fromJsonSafely(param.otherParam, JavaScriptCrawlBean::class.java)
        val params: MutableMap<String, Any> = bean?.otherParam ?: HashMap()
        params["account"] = account.Account
        params["password"] = param.password
        val days = SessionCache.getInstance().getMappedValue(account.Account)
        if (!TextUtils.isEmpty(days)) {
            params["GetDays"] = days
        }
        // A session cookie kept from an earlier login is reused, else the saved one.
        var cookies = SessionCache.getInstance().getValue(account.Account)
        if (TextUtils.isEmpty(cookies)) {
            cookies = param.cookies
        }
        val store = CookieStore()
        if (!TextUtils.isEmpty(cookies)) {
            store.importCookies(cookies)
        }
        val provider = account.InvoiceEmailProvider
        val request = TaskRequest()
        request.source = provider.CrawlConfig
        request.taskKey = provider.Name
        request.label = account.Account
        request.params = params
        request.cacheRef = store
        request.kind = 1
        TaskManager.getInstance().startTask(request)
        post(true, 1)
        LoginTaskManager.getInstance().removeTask(this)
    }

    private fun post(flag: Boolean, count: Int) {
        val holder = FormHolder()
        holder.text = account.Account
        holder.flag = flag
        holder.count = count
        EventBus.getDefault().post(holder)
    }
}
