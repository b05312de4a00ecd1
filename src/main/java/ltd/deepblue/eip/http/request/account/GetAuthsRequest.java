/*
 * Request type with no fields beyond its BaseRequest parent.
 */
package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetAuthsRequest extends BaseRequest {
}
