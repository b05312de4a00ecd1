/*
 * Serializable family group member: user id, nickname, picture icon, mobile phone and an int
 * JoinStatus. The accessors touch the public fields directly. JoinStatus is 0 when unset, and
 * nothing in this class interprets its values.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;

public class FamilyMember implements Serializable {
    public String UserId;
    public String NickName;
    public String PictureIcon;
    public String MobilePhone;
    public int JoinStatus;

    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
    public String getPictureIcon() { return PictureIcon; }
    public void setPictureIcon(String pictureIcon) { PictureIcon = pictureIcon; }
    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public int getJoinStatus() { return JoinStatus; }
    public void setJoinStatus(int joinStatus) { JoinStatus = joinStatus; }
}
