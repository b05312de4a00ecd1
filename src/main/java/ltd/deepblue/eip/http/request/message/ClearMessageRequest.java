/*
 * Has no fields of its own; its only content comes from BaseRequest.
 */
package ltd.deepblue.eip.http.request.message;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class ClearMessageRequest extends BaseRequest {
}
