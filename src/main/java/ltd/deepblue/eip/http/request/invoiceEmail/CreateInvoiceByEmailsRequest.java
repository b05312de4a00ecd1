/*
 * Starts invoice creation under a TaskId, with an int InvoiceProperty, a Cookies string and three
 * source lists: Emails, Urls and Streams. The lists are typed List<Object>, so the compiler
 * accepts any element and this class does not constrain element shape. Each list starts empty, so
 * a caller can fill one list and leave the others untouched. CreateInvoiceByPdfUrlsRequest and
 * CreateInvoiceByPdfStreamsRequest share the first three fields and hold one list each.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import java.util.ArrayList;
import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateInvoiceByEmailsRequest extends BaseRequest {
    public String TaskId;
    public int InvoiceProperty;
    public String Cookies;
    public List<Object> Emails = new ArrayList<>();
    public List<Object> Urls = new ArrayList<>();
    public List<Object> Streams = new ArrayList<>();

    public String getTaskId() { return TaskId; }
    public void setTaskId(String taskId) { TaskId = taskId; }
    public int getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(int invoiceProperty) { InvoiceProperty = invoiceProperty; }
    public String getCookies() { return Cookies; }
    public void setCookies(String cookies) { Cookies = cookies; }
    public List<Object> getEmails() { return Emails; }
    public void setEmails(List<Object> emails) { Emails = emails; }
    public List<Object> getUrls() { return Urls; }
    public void setUrls(List<Object> urls) { Urls = urls; }
    public List<Object> getStreams() { return Streams; }
    public void setStreams(List<Object> streams) { Streams = streams; }
}
