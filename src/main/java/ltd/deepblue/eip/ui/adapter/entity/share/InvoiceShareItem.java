/*
 * Wraps one InvoiceShare, exposed both as a public field and through getShare; every instance
 * reports TYPE_SHARE, so the history list has a single row type.
 */
package ltd.deepblue.eip.ui.adapter.entity.share;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import ltd.deepblue.eip.http.model.invoiceshare.InvoiceShare;

/**
 * One past share in the share history list.
 */
public class InvoiceShareItem implements MultiItemEntity {
    public static final int TYPE_SHARE = 1;

    public final InvoiceShare share;

    public InvoiceShareItem(InvoiceShare share) {
        this.share = share;
    }

    public InvoiceShare getShare() {
        return share;
    }

    @Override
    public int getItemType() {
        return TYPE_SHARE;
    }
}
