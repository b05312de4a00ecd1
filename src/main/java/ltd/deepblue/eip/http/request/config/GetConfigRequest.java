/*
 * Request type with no fields, relying only on its BaseRequest parent.
 */
package ltd.deepblue.eip.http.request.config;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetConfigRequest extends BaseRequest {
}
