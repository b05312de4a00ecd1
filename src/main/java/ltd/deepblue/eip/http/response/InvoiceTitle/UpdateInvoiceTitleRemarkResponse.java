/*
 * Adds no fields, so its outcome is read only from the inherited result code and messages.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UpdateInvoiceTitleRemarkResponse extends ApiResponseBase {
}
