/*
 * Request built on BaseRequest that names a member of a family by family and user identifiers. It
 * also carries a nickname and an int join status.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateFamilyMemberRequest extends BaseRequest {
    public String FamilyId;
    public String UserId;
    public String NickName;
    /**
     * A primitive int, so it reads 0 when never set, while the three String fields start as null.
     */
    public int JoinStatus;

    public String getFamilyId() { return FamilyId; }
    public void setFamilyId(String familyId) { FamilyId = familyId; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
    public int getJoinStatus() { return JoinStatus; }
    public void setJoinStatus(int joinStatus) { JoinStatus = joinStatus; }
}
