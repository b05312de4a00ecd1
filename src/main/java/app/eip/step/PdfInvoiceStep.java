/*
 * Collects a PDF invoice's source, URL, order id and optional referer from task values and
 * registers them with the task as a PdfInfo. parse stores the four attribute values as keys, and
 * execute resolves those keys through the task at run time.
 */
package app.eip.step;

import app.task.CrawlTask;
import app.task.type.TaskType;

import android.text.TextUtils;

import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.PdfInfo;

import common.util.log.Logger;

public class PdfInvoiceStep extends Step {

    public String sourceKey;
    public String pdfUrlKey;
    public String orderIdKey;
    public String refererKey;


    @Override
    public StepResult execute(CrawlTask task) {
        StepResult result = StepResult.success(this, task);
        try {
            String source = task.resolveValue(this.sourceKey);
            String pdfUrl = task.resolveValue(this.pdfUrlKey);
            String orderId = task.resolveValue(this.orderIdKey);
            String tagReferer = task.resolveValue(this.refererKey);
            PdfInfo info = new PdfInfo();
            info.Source = source;
            info.Url = pdfUrl;
            info.OrderId = orderId;
            // Referer is set only when it resolves to non-empty text; otherwise the field keeps
            // PdfInfo's default.
            if (!TextUtils.isEmpty(tagReferer)) {
                info.Referer = tagReferer;
            }

            Logger.log("PdfInvoiceStep", "OrderId = " + orderId + "  pdfUrl = " + pdfUrl);

            // An empty URL skips registration, but the step still returns success.
            if (!TextUtils.isEmpty(pdfUrl)) {
                task.addPdfUrl(info);
            }
        } catch (
                Exception e) {
            result.code = StepResult.StatusCode.FAILURE;
            result.message = "执行出错:" + PdfInvoiceStep.class.getSimpleName() + e.toString();
            result.exception = e;
            Logger.log("PdfInvoiceStep", e);
        }
        return result;
    }

    @Override
    public TaskType getType() {
        return TaskType.PdfInvoice;
    }

    @Override
    public void parse(org.dom4j.Element node) {
        super.parse(node);
        sourceKey = attr(node, "Source");
        pdfUrlKey = attr(node, "PdfUrl");
        orderIdKey = attr(node, "OrderId");
        refererKey = attr(node, "Referer");
    }
}
