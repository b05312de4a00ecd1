/*
 * Serializable mail attachment, a file name plus a URL, with plain accessors over the public
 * fields.
 */
package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;

public class AttachmentInfo implements Serializable {
    public String FileName;
    public String Url;

    public String getFileName() { return FileName; }
    public void setFileName(String fileName) { FileName = fileName; }
    public String getUrl() { return Url; }
    public void setUrl(String url) { Url = url; }
}
