/*
 * Request type with no fields of its own, only what BaseRequest gives.
 */
package ltd.deepblue.eip.http.request.Spider;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetSpiderProvidersRequest extends BaseRequest {
}
