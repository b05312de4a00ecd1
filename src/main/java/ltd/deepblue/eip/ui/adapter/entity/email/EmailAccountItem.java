package ltd.deepblue.eip.ui.adapter.entity.email;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;

/** One of the user's own mailboxes in the mailbox list. */
public class EmailAccountItem extends EmailTypedItem {
    public final InvoiceEmailAccount account;

    public EmailAccountItem(InvoiceEmailAccount account) {
        this.account = account;
    }

    @Override
    public int getItemType() {
        return TYPE_ACCOUNT;
    }
}
