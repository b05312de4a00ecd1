/*
 * Empty request type that extends BaseRequest and has no fields of its own.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetUserTasksRequest extends BaseRequest {
}
