package ltd.deepblue.eip.http.model.Crawl;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.CrawlResultInvoiceItem;

/** What a platform crawl hands back: type 0 a trip search (counts only), else the invoices found. */
public class CrawlResultInfo {
    public int type;
    public int tripCount;
    public int invoiceCount;
    public List<CrawlResultInvoiceItem> invoiceList;
}
