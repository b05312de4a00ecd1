/*
 * Binds one row per mailbox account, showing its address, invoice count and provider logo, and
 * records in holders which holder shows which address. The import button either routes to the web
 * sign-in or queues an EmailCrawlLogin task with LoginTaskManager, depending on whether a password
 * is kept. A tap elsewhere on the row opens the mailbox's invoice screen.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ltd.deepblue.eip.crawl.EmailCrawlLogin;
import ltd.deepblue.eip.crawl.LoginTaskManager;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.ui.adapter.entity.email.EmailAccountItem;
import ltd.deepblue.eip.ui.adapter.entity.email.EmailTypedItem;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

/**
 * The user's mailboxes: each row shows the address and its imported invoices, imports the new ones
 * (or asks for the web sign-in when no password is kept) and opens the mailbox's invoices.
 */
public class InvoiceEmailAccountAdapter extends BaseMultiItemQuickAdapter<EmailTypedItem, BaseViewHolder> {

    /** The bound row of each mailbox, by its address, for the crawl progress. */
    public final Map<String, BaseViewHolder> holders = new HashMap<>();

    public InvoiceEmailAccountAdapter(List<EmailTypedItem> data) {
        super(data);
        addItemType(EmailTypedItem.TYPE_ACCOUNT, R.layout.item_invoice_mail_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailTypedItem item) {
        // Only the account type is registered, so every item must be an EmailAccountItem.
        InvoiceEmailAccount account = ((EmailAccountItem) item).account;
        // A recycled holder is first unfiled from the address it showed before, then filed under
        // the current address, replacing any older holder for that address.
        holders.values().remove(helper);
        holders.put(account.Account, helper);
        helper.setText(R.id.tv_mailbox_account, account.Account);
        helper.setText(R.id.tv_invoice_count, String.valueOf(account.TotalCount));
        if (account.InvoiceEmailProvider != null) {
            ImageLoader.loadUrl((ImageView) helper.getView(R.id.iv_mail_icon), account.InvoiceEmailProvider.Logo);
        }
        helper.getView(R.id.btn_import_mail_invoice).setOnClickListener(v -> {
            // A missing AccountParam counts the same as an empty password.
            if (account.AccountParam == null || TextUtils.isEmpty(account.AccountParam.Password)) {
                ARouter.getInstance().build("/App/WebThrid").withObject("emailAccount", account).navigation(v.getContext());
            } else {
                LoginTaskManager.getInstance().addTask(new EmailCrawlLogin(account, false));
            }
        });
        helper.itemView.setOnClickListener(v -> ARouter.getInstance().build("/App/Invoice/InvoiceMail")
                .withObject("invoiceEmailAccount", account).navigation(v.getContext()));
    }
}
