/*
 * Adds nothing to ApiResponseBase, so callers read only the base result fields.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CancelAccountResponse extends ApiResponseBase {
}
