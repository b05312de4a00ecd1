/*
 * Request type with no fields; it only extends BaseRequest.
 */
package ltd.deepblue.eip.http.request.enterprise;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetUserBindEnterprisesRequest extends BaseRequest {
}
