/*
 * Adds no fields, so its content is exactly what BaseRequest carries.
 */
package ltd.deepblue.eip.http.request.reimvendors;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetReimVendorsRequest extends BaseRequest {
}
