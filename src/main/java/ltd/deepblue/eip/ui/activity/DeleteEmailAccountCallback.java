/*
 * Removes every local trace of a mailbox account after the server confirms its deletion, then
 * closes the settings screen. The stored account is cleared by Id, the session mapping by its
 * Account value, and the task cache by provider name and account. All three are read from the same
 * activity field, so that field must still hold the deleted account when this runs.
 */
package ltd.deepblue.eip.ui.activity;

import app.task.TaskManager;
import app.task.model.CacheKey;

import android.content.Context;

import ltd.deepblue.eip.http.observer.LoadingObserver;
import ltd.deepblue.eip.database.CrawlAccountStore;
import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.response.invoiceEmail.DeleteEmailAccountResponse;

class DeleteEmailAccountCallback extends LoadingObserver<DeleteEmailAccountResponse> {
    final MailboxSettingActivity mailboxSettingActivity;

    DeleteEmailAccountCallback(MailboxSettingActivity activity, Context context)
    {
        super(context);
        this.mailboxSettingActivity = activity;
    }

    @Override
    public void onSuccess(DeleteEmailAccountResponse response) {
        // Local cleanup lives in onSuccess, so nothing local is removed unless the request
        // succeeds.
        CrawlAccountStore.deleteInvoiceEmailAccount(mailboxSettingActivity.account.Id);
        SessionCache.getInstance().removeMappedValue(mailboxSettingActivity.account.Account);
        // drop the crawl cache of the removed mailbox account, kept under its provider name
        InvoiceEmailAccount account = mailboxSettingActivity.account;
        TaskManager.getInstance().deleteCache(new CacheKey(account.InvoiceEmailProvider.Name, account.Account));
        mailboxSettingActivity.finish();
    }
}
