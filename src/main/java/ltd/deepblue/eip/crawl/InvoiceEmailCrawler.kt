/*
 * Starts automatic mail crawling. A last-crawl time saved in PageCache that DateUtils.isSameDay
 * accepts stops the run. Otherwise the crawler loads the stored email accounts, saves the current
 * time and queues a login task for each account that has auto import on and a non-empty password.
 * With no accounts it queues nothing and saves an earlier time instead of now.
 */
package ltd.deepblue.eip.crawl

import android.content.Context
import java.util.Calendar
import ltd.deepblue.eip.database.InvoiceEmailAccountDao
import ltd.deepblue.eip.database.PageCache
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount
import ltd.deepblue.eip.util.DateUtils

class InvoiceEmailCrawler(context: Context?) {
    private val lastCrawlTimeKey = "last_crawl_time"
    private var accounts: List<InvoiceEmailAccount> = ArrayList()
    fun startAutoCrawl() {
        val lastCrawlTime = PageCache.loadPage(lastCrawlTimeKey)
        if (lastCrawlTime != null && DateUtils.isSameDay(
                lastCrawlTime.toLongOrNull()!!
            )
        ) {
            return
        }
        try {
            accounts = InvoiceEmailAccountDao.getAllAccounts()
        } catch (ex: Exception) {
            // keep the previously loaded accounts
        }
        if (accounts.isEmpty()) {
            // no accounts yet: store a time three days back
            val now = Calendar.getInstance()
            PageCache.savePage(lastCrawlTimeKey, (now.timeInMillis - 259200000).toString())
            return
        }
        val now = Calendar.getInstance()
        // The time is saved before any task is queued, so a later call that isSameDay accepts
        // returns early even while tasks are still running.
        PageCache.savePage(lastCrawlTimeKey, now.timeInMillis.toString())
        for (account in accounts) {
            if (!account.IsAutoImport) continue
            if (account.AccountParam.password == null || account.AccountParam.password == ""
            ) continue
            LoginTaskManager.getInstance().addTask(EmailCrawlLogin(account, true))
        }
    }
}
