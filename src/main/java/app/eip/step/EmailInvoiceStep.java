/*
 * Collects the parts of one invoice email from task parameters and adds it to the task's email
 * list. parse reads the field references from attributes, and the attachment name and URL from
 * child elements. execute resolves each one against the task and builds the email, using the
 * task's user as the recipient.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import android.text.TextUtils;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.AttachmentInfo;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailInfo;

import org.dom4j.Element;

/**
 * 邮件发票步骤配置
 */
public class EmailInvoiceStep extends Step {
    public String mailId;
    public String subject;
    public String sender;
    public String htmlBody;
    public String textBody;
    public String time;

    public String attachmentName;
    public String attachmentUrl;


    @Override
    public TaskType getType() {
        return TaskType.EmailInvoice;
    }

    @Override
    public synchronized StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        String mailId = task.resolveValue(this.mailId);
        String subject = task.resolveValue(this.subject);
        String sender = task.resolveValue(this.sender);
        String htmlBody = task.resolveValue(this.htmlBody);
        String textBody = task.resolveValue(this.textBody);
        String attachmentName = task.resolveValue(this.attachmentName);
        String attachmentUrl = task.resolveValue(this.attachmentUrl);
        String time = task.resolveValue(this.time);
        InvoiceEmailInfo data = new InvoiceEmailInfo.Builder()
                .InvoiceMailId(mailId)
                .From(sender)
                .HtmlBody(htmlBody)
                .Subject(subject)
                .TextBody(textBody)
                .To(task.userId)
                .EmailSendTime(time)
                .build();
        // An attachment is added only when both its name and URL resolve to non-empty text;
        // otherwise this step adds no attachment.
        if(!TextUtils.isEmpty(attachmentName) && !TextUtils.isEmpty(attachmentUrl)){
            AttachmentInfo attInfo = new AttachmentInfo();
            attInfo.setFileName(attachmentName);
            attInfo.setUrl(attachmentUrl);
            data.Attachments.add(attInfo);
        }
        task.addEmail(data);

        return result;
    }
    @Override
    public void parse(Element script) {
        super.parse(script);
        mailId = attr(script,"MailId");
        subject = attr(script,"Subject");
        sender = attr(script,"Sender");
        htmlBody = attr(script,"HtmlBody");
        textBody = attr(script,"TextBody");
        // Time falls back to "0" when the attribute is missing, while the other fields fall back
        // to an empty string through attr.
        time = script.attributeValue("Time","0");
        Element elementName = script.element("AttachmentName");
        if(elementName != null){
            attachmentName = elementName.getStringValue();
        }

        Element elementUrl = script.element("AttachmentUrl");
        if(elementUrl != null){
            attachmentUrl = elementUrl.getStringValue();
        }
    }
}
