/*
 * Names the user by UserId and the family by FamilyId for a member removal. Both are strings that
 * are null until set.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class DeleteFamilyMemberRequest extends BaseRequest {
    public String FamilyId;
    public String UserId;

    public String getFamilyId() { return FamilyId; }
    public void setFamilyId(String familyId) { FamilyId = familyId; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
}
