/*
 * Adds no fields; this reply carries only the ApiResponseBase fields.
 */
package ltd.deepblue.eip.http.response.moment;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class ReadMomentResponse extends ApiResponseBase {
}
