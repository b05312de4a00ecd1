/*
 * Serializable e-mail record holding an id, subject, sender, recipient, HTML and text bodies, a
 * send time string and an attachment list. It is filled through the public fields or through the
 * nested Builder.
 */
package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An e-mail the crawl found, with its invoice attachments; one mail is one id, so two records of
 * the same mail are equal.
 */
public class InvoiceEmailInfo implements Serializable {
    public String InvoiceMailId;
    public String Subject;
    public String From;
    public String To;
    public String HtmlBody;
    public String TextBody;
    public String EmailSendTime;
    /**
     * Starts as an empty list rather than null, so callers can add attachments without a check;
     * Builder never replaces it.
     */
    public List<AttachmentInfo> Attachments = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        // Two records whose ids are both null also count as equal. hashCode hashes the same id,
        // and a null id gives 0, so equal records always share a hash.
        return o instanceof InvoiceEmailInfo && Objects.equals(InvoiceMailId, ((InvoiceEmailInfo) o).InvoiceMailId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(InvoiceMailId);
    }

    public static class Builder {
        /**
         * Builder fills a single instance, so build returns the same object every time, and a
         * setter called after build changes the record already handed out.
         */
        private final InvoiceEmailInfo info = new InvoiceEmailInfo();

        public Builder InvoiceMailId(String val) { info.InvoiceMailId = val; return this; }
        public Builder Subject(String val) { info.Subject = val; return this; }
        public Builder From(String val) { info.From = val; return this; }
        public Builder To(String val) { info.To = val; return this; }
        public Builder HtmlBody(String val) { info.HtmlBody = val; return this; }
        public Builder TextBody(String val) { info.TextBody = val; return this; }
        public Builder EmailSendTime(String val) { info.EmailSendTime = val; return this; }

        public InvoiceEmailInfo build() {
            return info;
        }
    }
}
