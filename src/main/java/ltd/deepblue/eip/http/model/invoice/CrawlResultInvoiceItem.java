package ltd.deepblue.eip.http.model.invoice;

/** An invoice a crawl found, and whether it was imported (false when it already existed). */
public class CrawlResultInvoiceItem extends InvoiceItemModel {
    public boolean isImported;
}
