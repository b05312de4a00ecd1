/*
 * Adds a MemberPoint in Point to the inherited result fields. Point is null until set.
 */
package ltd.deepblue.eip.http.response;

import ltd.deepblue.eip.http.model.tasks.MemberPoint;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetMemberInfoResponse extends ApiResponseBase {
    public MemberPoint Point;

    public MemberPoint getPoint() { return Point; }
    public void setPoint(MemberPoint point) { Point = point; }
}
