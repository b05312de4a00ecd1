/*
 * Serializable link to an invoice PDF made of four plain strings: a source, a URL, an order id and
 * a Referer. The accessors read and write the public fields unchecked.
 */
package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;

public class PdfInfo implements Serializable {
    public String Source;
    public String Url;
    public String OrderId;
    public String Referer;

    public String getSource() { return Source; }
    public void setSource(String source) { Source = source; }
    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public String getOrderId() { return OrderId; }
    public void setOrderId(String orderId) { OrderId = orderId; }
    public String getReferer() { return Referer; }
    public void setReferer(String referer) { Referer = referer; }
}
