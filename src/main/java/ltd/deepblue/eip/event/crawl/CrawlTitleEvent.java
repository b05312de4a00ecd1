/*
 * Carries an invoice title model and an isCsAir flag together as one immutable event, both fixed
 * by the constructor.
 */
package ltd.deepblue.eip.event.crawl;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

/**
 * The invoice title chosen for a crawl.
 */
public class CrawlTitleEvent {
    public final InvoiceTitleModel title;
    public final boolean isCsAir;

    public CrawlTitleEvent(InvoiceTitleModel title, boolean isCsAir) {
        this.title = title;
        this.isCsAir = isCsAir;
    }
}
