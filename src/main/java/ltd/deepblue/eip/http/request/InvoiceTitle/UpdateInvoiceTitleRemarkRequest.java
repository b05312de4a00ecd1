/*
 * Request that pairs an invoice title's string Id with the remark text to store for it.
 */
package ltd.deepblue.eip.http.request.InvoiceTitle;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateInvoiceTitleRemarkRequest extends BaseRequest {
    public String Id;
    public String Remark;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getRemark() { return Remark; }
    public void setRemark(String remark) { Remark = remark; }
}
