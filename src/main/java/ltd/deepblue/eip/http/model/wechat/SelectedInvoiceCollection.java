/*
 * Request that carries a batch of selected invoices, each given as an InvoiceVerifyInfo with a
 * card id and encrypt code, together with an integer invoice property, an app id and the target
 * folder id.
 */
package ltd.deepblue.eip.http.model.wechat;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class SelectedInvoiceCollection extends BaseRequest {
    public int InvoiceProperty;
    /**
     * This list is not initialised, so it stays null until it is set.
     */
    public List<InvoiceVerifyInfo> InvoiceInfos;
    public String WechatAppId;
    public String InvoiceFolderId;

    public int getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(int invoiceProperty) { InvoiceProperty = invoiceProperty; }
    public List<InvoiceVerifyInfo> getInvoiceInfos() { return InvoiceInfos; }
    public void setInvoiceInfos(List<InvoiceVerifyInfo> invoiceInfos) { InvoiceInfos = invoiceInfos; }
    public String getWechatAppId() { return WechatAppId; }
    public void setWechatAppId(String wechatAppId) { WechatAppId = wechatAppId; }
    public String getInvoiceFolderId() { return InvoiceFolderId; }
    public void setInvoiceFolderId(String invoiceFolderId) { InvoiceFolderId = invoiceFolderId; }
}
