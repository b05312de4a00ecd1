/*
 * Adds no fields, so only the inherited result code and messages describe the outcome.
 */
package ltd.deepblue.eip.http.response.account;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class UnBindAuthResponse extends ApiResponseBase {
}
