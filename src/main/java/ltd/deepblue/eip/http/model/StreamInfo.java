/*
 * Holds a piece of stream content with its source, an order id, and a subject, sender, recipient,
 * send time and file name. All eight fields are strings with a getter and setter each. SendTime is
 * kept as text, so nothing here parses or checks its format.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;

public class StreamInfo implements Serializable {
    public String Source;
    public String Stream;
    public String OrderId;
    public String Subject;
    public String From;
    public String To;
    public String SendTime;
    public String FileName;

    public String getSource() { return Source; }
    public void setSource(String source) { Source = source; }
    public String getStream() { return Stream; }
    public void setStream(String stream) { Stream = stream; }
    public String getOrderId() { return OrderId; }
    public void setOrderId(String orderId) { OrderId = orderId; }
    public String getSubject() { return Subject; }
    public void setSubject(String subject) { Subject = subject; }
    public String getFrom() { return From; }
    public void setFrom(String from) { From = from; }
    public String getTo() { return To; }
    public void setTo(String to) { To = to; }
    public String getSendTime() { return SendTime; }
    public void setSendTime(String sendTime) { SendTime = sendTime; }
    public String getFileName() { return FileName; }
    public void setFileName(String fileName) { FileName = fileName; }
}
