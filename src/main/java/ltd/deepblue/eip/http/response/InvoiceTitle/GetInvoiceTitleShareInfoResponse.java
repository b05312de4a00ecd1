/*
 * Adds three Strings, Url, Title and Description, to the inherited result fields. Each has a
 * matching getter and setter, and all three start as null until set.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoiceTitleShareInfoResponse extends ApiResponseBase {
    public String Url;
    public String Title;
    public String Description;

    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
    public String getTitle() { return Title; }
    public void setTitle(String title) { Title = title; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
}
