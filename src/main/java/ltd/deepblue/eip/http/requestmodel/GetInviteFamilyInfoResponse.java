/*
 * Returns a family invite as five strings: a QR code value, an expiry time, a URL, a title and a
 * description. InviteExpireTime is a String, not a date type, so callers must parse it, and this
 * class fixes no format. No field has an initializer, so any field never set stays null.
 */
package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInviteFamilyInfoResponse extends ApiResponseBase {
    public String InviteQRcode;
    public String InviteExpireTime;
    public String InviteUrl;
    public String InviteTitle;
    public String InviteDescription;

    public String getInviteQRcode() { return InviteQRcode; }
    public void setInviteQRcode(String inviteQRcode) { InviteQRcode = inviteQRcode; }
    public String getInviteExpireTime() { return InviteExpireTime; }
    public void setInviteExpireTime(String inviteExpireTime) { InviteExpireTime = inviteExpireTime; }
    public String getInviteUrl() { return InviteUrl; }
    public void setInviteUrl(String inviteUrl) { InviteUrl = inviteUrl; }
    public String getInviteTitle() { return InviteTitle; }
    public void setInviteTitle(String inviteTitle) { InviteTitle = inviteTitle; }
    public String getInviteDescription() { return InviteDescription; }
    public void setInviteDescription(String inviteDescription) { InviteDescription = inviteDescription; }
}
