/*
 * Adds no fields, so the outcome lies only in the inherited code, message and warning.
 */
package ltd.deepblue.eip.http.response.Spider;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class BindCrawlAccountResponse extends ApiResponseBase {
}
