/*
 * Starts invoice creation from a list of URLs under a TaskId, with an int InvoiceProperty and a
 * Cookies string. Urls is a List<Object> that starts empty, so callers can add entries of any
 * type. It matches the Urls list in CreateInvoiceByEmailsRequest.
 */
package ltd.deepblue.eip.http.request.pdfInvoice;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateInvoiceByPdfUrlsRequest extends BaseRequest {
    public String TaskId;
    public int InvoiceProperty;
    public String Cookies;
    public List<Object> Urls = new ArrayList<>();

    public String getTaskId() { return TaskId; }
    public void setTaskId(String taskId) { TaskId = taskId; }
    public int getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(int invoiceProperty) { InvoiceProperty = invoiceProperty; }
    public String getCookies() { return Cookies; }
    public void setCookies(String cookies) { Cookies = cookies; }
    public List<Object> getUrls() { return Urls; }
    public void setUrls(List<Object> urls) { Urls = urls; }
}
