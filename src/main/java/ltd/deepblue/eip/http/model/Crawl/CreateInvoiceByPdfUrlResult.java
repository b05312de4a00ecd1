/*
 * Serializable reply to creating an invoice from a PDF link. It holds the Url asked about, a
 * numeric ResCode and Msg, and the resulting InvoiceItemModel, with accessors that read and write
 * the public fields unchecked.
 */
package ltd.deepblue.eip.http.model.Crawl;

import java.io.Serializable;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;

public class CreateInvoiceByPdfUrlResult implements Serializable {
    public String Url;
    public int ResCode;
    public String Msg;
    public InvoiceItemModel Invoice;

    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public int getResCode() { return ResCode; }
    public void setResCode(int resCode) { ResCode = resCode; }
    public String getMsg() { return Msg; }
    public void setMsg(String msg) { Msg = msg; }
    public InvoiceItemModel getInvoice() { return Invoice; }
    public void setInvoice(InvoiceItemModel invoice) { Invoice = invoice; }
}
