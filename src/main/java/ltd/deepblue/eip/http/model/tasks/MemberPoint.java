/*
 * Holds a member's points as three ints; Point and TotalPoint have accessors, while MemberLevel is
 * read and written only through its public field.
 */
package ltd.deepblue.eip.http.model.tasks;

import java.io.Serializable;

public class MemberPoint implements Serializable {
    public int Point;
    public int TotalPoint;
    public int MemberLevel;

    public int getPoint() { return Point; }
    public void setPoint(int point) { Point = point; }
    public int getTotalPoint() { return TotalPoint; }
    public void setTotalPoint(int totalPoint) { TotalPoint = totalPoint; }
}
