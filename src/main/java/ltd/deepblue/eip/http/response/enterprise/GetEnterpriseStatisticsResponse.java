/*
 * Adds one int count, ApplyUserCount, to the inherited result fields. It reads 0 when never set.
 */
package ltd.deepblue.eip.http.response.enterprise;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetEnterpriseStatisticsResponse extends ApiResponseBase {
    public int ApplyUserCount;

    public int getApplyUserCount() { return ApplyUserCount; }
    public void setApplyUserCount(int applyUserCount) { ApplyUserCount = applyUserCount; }
}
