/*
 * Builds a StreamInfo from resolved Source, PdfStream, OrderId, Subject, Sender, Time and FileName
 * attributes, addressed to the task's user. It queues the record on the task through addStream,
 * but only when the stream data is non-empty. parse supplies the current formatted date-time when
 * Time is absent.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import common.util.log.Logger;

import android.text.TextUtils;

import java.util.Date;

import ltd.deepblue.eip.http.model.StreamInfo;
import ltd.deepblue.eip.util.DateUtils;

import org.dom4j.Element;

public class StreamInvokeStep extends Step {
    public String source, pdfStream, orderId, subject, sender, fileName, time;

    @Override
    public StepResult execute(CrawlTask t) {
        StepResult result = StepResult.success(this, t);
        try {
            String src = t.resolveValue(this.source);
            String data = t.resolveValue(this.pdfStream);
            String oid = t.resolveValue(this.orderId);
            String sj = t.resolveValue(this.subject);
            String from = t.resolveValue(this.sender);
            String time2 = t.resolveValue(this.time);
            String fileName2 = t.resolveValue(this.fileName);
            StreamInfo si = new StreamInfo();
            si.Source = src;
            si.Stream = data;
            si.OrderId = oid;
            si.Subject = sj;
            si.From = from;
            // The recipient is always the task's user id; no attribute sets it.
            si.To = t.userId;
            si.SendTime = time2;
            si.FileName = fileName2;
            Logger.e("StreamInvoiceStep", "OrderId = " + oid + "  StreamInfo.Stream = " + si.Stream);
            // Null or empty stream data skips queuing, yet the step still returns success.
            if (!TextUtils.isEmpty(si.Stream)) {
                t.addStream(si);
            }
        } catch (Exception e) {
            // A resolution failure gives FAILURE and queues nothing.
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + StreamInvokeStep.class.getSimpleName() + e;
            result.exception = e;
            Logger.e("StreamInvoiceStep", e);
        }
        return result;
    }

    @Override
    public TaskType getType() {
        return TaskType.StreamInvoice;
    }

    @Override
    public void parse(Element e) {
        super.parse(e);
        this.source = attr(e, "Source");
        this.pdfStream = attr(e, "PdfStream");
        this.orderId = attr(e, "OrderId");
        this.subject = attr(e, "Subject");
        this.sender = attr(e, "Sender");
        // The default is computed once, when the element is parsed, so every run of this parsed
        // step reuses that parse-time timestamp rather than the time of execution.
        this.time = e.attributeValue("Time", DateUtils.formatDateTime(new Date()));
        this.fileName = attr(e, "FileName");
    }
}
