/*
 * Shows each mail service with its name and logo. A tap builds an InvoiceEmailAccount that carries
 * only the service and its account type, and sends it to the web sign-in route.
 * InvoiceEmailAccountAdapter uses the same route for accounts without a kept password.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.utils.glide.ImageLoader;
import ltd.deepblue.wallet.R;

/**
 * The mail services a mailbox can be added from; a tap opens the service's web sign-in for a new
 * account of that service.
 */
public class MailboxManufacturerAdapter extends BaseQuickAdapter<InvoiceEmailProvider, BaseViewHolder> {

    public MailboxManufacturerAdapter(List<InvoiceEmailProvider> data) {
        super(R.layout.item_mailbox_manufacturer_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceEmailProvider item) {
        helper.setText(R.id.tv_mailbox_name, item.Name);
        ImageLoader.loadUrl((ImageView) helper.getView(R.id.iv_mailbox_logo), item.Logo);
        helper.itemView.setOnClickListener(view -> {
            // A fresh account is built on every tap; apart from these two fields it holds only
            // what InvoiceEmailAccount starts with.
            InvoiceEmailAccount account = new InvoiceEmailAccount();
            account.AccountType = item.AccountType;
            account.InvoiceEmailProvider = item;
            ARouter.getInstance().build("/App/WebThrid").withObject("emailAccount", account).navigation(view.getContext());
        });
    }
}
