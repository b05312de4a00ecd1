/*
 * Holds one mail as shown in a list: its id, read flag, sender icon and addresses, subject, list
 * body, send and create times, and a summary of the invoices found in it. The attachments and
 * invoice details are kept as strings and not parsed here, so a reader must parse AttachmentsJson
 * and InvoiceInfosJson itself. Every field has a getter and setter.
 */
package ltd.deepblue.eip.http.model.email;

import java.io.Serializable;

public class EmailBodyInfo implements Serializable {
    public String Id;
    /**
     * Set apart from InvoiceInfosJson; nothing here keeps this count equal to the number of
     * entries in that string.
     */
    public int InvoiceCount;
    public boolean IsRead;
    public String SenderIcon;
    public String FromUser;
    public String DisplayFrom;
    /**
     * Kept as text, so any sum or comparison needs parsing first.
     */
    public String InvoiceAmount;
    public String InvoiceCompany;
    /**
     * SendTime and CreateTime are both plain strings, and no format is fixed here.
     */
    public String SendTime;
    public String CreateTime;
    public String Subject;
    public String ListBody;
    public String AttachmentsJson;
    public String InvoiceInfosJson;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public int getInvoiceCount() { return InvoiceCount; }
    public void setInvoiceCount(int invoiceCount) { InvoiceCount = invoiceCount; }
    public boolean getIsRead() { return IsRead; }
    public void setIsRead(boolean isRead) { IsRead = isRead; }
    public String getSenderIcon() { return SenderIcon; }
    public void setSenderIcon(String senderIcon) { SenderIcon = senderIcon; }
    public String getFromUser() { return FromUser; }
    public void setFromUser(String fromUser) { FromUser = fromUser; }
    public String getDisplayFrom() { return DisplayFrom; }
    public void setDisplayFrom(String displayFrom) { DisplayFrom = displayFrom; }
    public String getInvoiceAmount() { return InvoiceAmount; }
    public void setInvoiceAmount(String invoiceAmount) { InvoiceAmount = invoiceAmount; }
    public String getInvoiceCompany() { return InvoiceCompany; }
    public void setInvoiceCompany(String invoiceCompany) { InvoiceCompany = invoiceCompany; }
    public String getSendTime() { return SendTime; }
    public void setSendTime(String sendTime) { SendTime = sendTime; }
    public String getCreateTime() { return CreateTime; }
    public void setCreateTime(String createTime) { CreateTime = createTime; }
    public String getSubject() { return Subject; }
    public void setSubject(String subject) { Subject = subject; }
    public String getListBody() { return ListBody; }
    public void setListBody(String listBody) { ListBody = listBody; }
    public String getAttachmentsJson() { return AttachmentsJson; }
    public void setAttachmentsJson(String attachmentsJson) { AttachmentsJson = attachmentsJson; }
    public String getInvoiceInfosJson() { return InvoiceInfosJson; }
    public void setInvoiceInfosJson(String invoiceInfosJson) { InvoiceInfosJson = invoiceInfosJson; }
}
