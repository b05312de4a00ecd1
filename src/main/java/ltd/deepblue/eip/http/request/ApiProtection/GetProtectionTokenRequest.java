/*
 * Request with no fields of its own beyond its BaseRequest parent.
 */
package ltd.deepblue.eip.http.request.ApiProtection;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetProtectionTokenRequest extends BaseRequest {
}
