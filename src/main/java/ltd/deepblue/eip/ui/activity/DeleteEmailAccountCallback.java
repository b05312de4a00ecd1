package ltd.deepblue.eip.ui.activity;

import O0000Oo0.O000000o.O00000o0_2;
import O0000Oo0.O000000o.O00000oo.O0000OOo_2;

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
        // The stored account and its session mapping are removed only after the server confirms
        // the delete. account.Id and account.Account must be set.
        CrawlAccountStore.deleteInvoiceEmailAccount(mailboxSettingActivity.account.Id);
        SessionCache.getInstance().removeMappedValue(mailboxSettingActivity.account.Account);
        // announce the removed mailbox account with its provider name
        InvoiceEmailAccount account = mailboxSettingActivity.account;
        // InvoiceEmailProvider is dereferenced here, so it must be non-null.
        O00000o0_2.O00000Oo().O000000o(new O0000OOo_2(account.InvoiceEmailProvider.Name, account.Account));
        mailboxSettingActivity.finish();
    }
}
