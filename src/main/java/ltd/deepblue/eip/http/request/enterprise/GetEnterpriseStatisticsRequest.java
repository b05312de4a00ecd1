/*
 * Request type that adds no fields to those of its BaseRequest parent.
 */
package ltd.deepblue.eip.http.request.enterprise;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetEnterpriseStatisticsRequest extends BaseRequest {
}
