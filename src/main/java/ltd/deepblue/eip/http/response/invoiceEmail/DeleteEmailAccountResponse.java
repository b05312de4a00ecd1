/*
 * Adds no fields, so the outcome comes only from the inherited code and messages.
 */
package ltd.deepblue.eip.http.response.invoiceEmail;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class DeleteEmailAccountResponse extends ApiResponseBase {
}
