/*
 * An empty request type whose content is only what BaseRequest defines.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CancelAccountRequest extends BaseRequest {
}
