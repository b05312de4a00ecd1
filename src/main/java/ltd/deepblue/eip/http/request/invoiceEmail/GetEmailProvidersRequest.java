/*
 * Declares no fields, so the request carries only what BaseRequest holds.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetEmailProvidersRequest extends BaseRequest {
}
