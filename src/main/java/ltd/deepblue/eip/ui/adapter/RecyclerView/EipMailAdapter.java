/*
 * Each mail is bound to an item_recyclerview_eip_mail row. A tap opens the details screen through
 * ARouter, with the mail passed as an object extra under mEmailBodyInfo.
 */
package ltd.deepblue.eip.ui.adapter.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ltd.deepblue.eip.http.model.email.EmailBodyInfo;
import ltd.deepblue.wallet.R;

/**
 * The mails of the invoice mailbox: sender, subject, time, and the invoices found in each; a tap
 * opens the mail.
 */
public class EipMailAdapter extends BaseQuickAdapter<EmailBodyInfo, BaseViewHolder> {

    public EipMailAdapter(List<EmailBodyInfo> data) {
        super(R.layout.item_recyclerview_eip_mail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailBodyInfo item) {
        helper.setText(R.id.tv_mail_from, item.DisplayFrom);
        helper.setText(R.id.tv_mail_subject, item.Subject);
        helper.setText(R.id.tv_mail_time, item.SendTime);
        // The invoice line shows only when invoices were found; e.g. count 2 gives company, a
        // space, then amount, while count 0 gives an empty line.
        helper.setText(R.id.tv_mail_invoice, item.InvoiceCount > 0 ? item.InvoiceCompany + " " + item.InvoiceAmount : "");
        // The unread dot is visible only while IsRead is false.
        helper.setVisible(R.id.iv_mail_unread, !item.IsRead);
        // The listener is set again at each bind, so a recycled row opens its current mail and not
        // the one it showed before.
        helper.itemView.setOnClickListener(view ->
                ARouter.getInstance().build("/App/Invoice/EipEmailDetailsActivity").withObject("mEmailBodyInfo", item).navigation());
    }
}
