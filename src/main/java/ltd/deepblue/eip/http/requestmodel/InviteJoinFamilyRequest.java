/*
 * Holds a family identifier, a nickname and a mobile phone number for a request built on
 * BaseRequest. Each value sits in a public field, and its getter and setter read and write that
 * same field.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class InviteJoinFamilyRequest extends BaseRequest {
    public String FamilyId;
    public String NickName;
    public String MobilePhone;

    public String getFamilyId() { return FamilyId; }
    public void setFamilyId(String familyId) { FamilyId = familyId; }
    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
}
