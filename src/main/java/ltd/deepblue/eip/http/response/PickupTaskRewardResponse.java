/*
 * Adds no fields, so the inherited ResCode alone tells success through isSuccess.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class PickupTaskRewardResponse extends ApiResponseBase {
}
