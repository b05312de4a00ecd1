/*
 * Adds no fields: this reply carries only what ApiResponseBase defines.
 */
package ltd.deepblue.eip.http.response.message;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class MarkReadResponse extends ApiResponseBase {
}
