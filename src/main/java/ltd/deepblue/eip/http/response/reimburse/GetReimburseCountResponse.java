/*
 * Response body with a single int, MyApprovalCount, beside the base fields; it reads 0 until set.
 */
package ltd.deepblue.eip.http.response.reimburse;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetReimburseCountResponse extends ApiResponseBase {
    public int MyApprovalCount;

    public int getMyApprovalCount() { return MyApprovalCount; }
    public void setMyApprovalCount(int myApprovalCount) { MyApprovalCount = myApprovalCount; }
}
