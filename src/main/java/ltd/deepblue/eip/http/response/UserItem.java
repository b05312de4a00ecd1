/*
 * Serializable user profile in which every field is public and paired with a plain getter and
 * setter. OpenOAuthLoginResponse uses it directly, and LoginResult uses it through UserInfoModel,
 * which overrides getInvoiceEmail and getNickName to supply fallbacks. Two flags are boxed
 * Booleans and the others are primitives, so the getters behave differently before any value is
 * set.
 */
package ltd.deepblue.eip.http.response;

import java.io.Serializable;

import ltd.deepblue.eip.http.model.tasks.MemberPoint;

public class UserItem implements Serializable {

    public String CustomEmail;
    public String Email;
    /**
     * HadSetPassword is a boxed Boolean, so it stays null until it is set. The primitive flags
     * NoviceBoot and VerifiedSafeEmail default to false instead.
     */
    public Boolean HadSetPassword;
    public String InvoiceEmail;
    public String LastActivityDate;
    public String LastDays;
    public MemberPoint MemberPoint;
    public String MobilePhone;
    public String NickName;
    public boolean NoviceBoot;
    public String PictureIcon;
    /**
     * Platform and UserPlatform are separate int fields that both default to 0. Nothing here keeps
     * them in step.
     */
    public int Platform;
    public String RecordDate;
    public String SafeEmail;
    public String UserId;
    public String UserName;
    public int UserPlatform;
    /**
     * VerifiedPhone is also boxed and starts as null, like HadSetPassword.
     */
    public Boolean VerifiedPhone;
    public boolean VerifiedSafeEmail;

    public String getCustomEmail() {
        return CustomEmail;
    }

    public void setCustomEmail(String customEmail) {
        CustomEmail = customEmail;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public boolean getHadSetPassword() {
        // The return auto-unboxes the Boolean field. If HadSetPassword was never set, from code or
        // from the response, this throws NullPointerException.
        return HadSetPassword;
    }

    public void setHadSetPassword(boolean hadSetPassword) {
        // The primitive argument is boxed on store, so after any call to this setter the field is
        // non-null and getHadSetPassword is safe to call.
        HadSetPassword = hadSetPassword;
    }

    public String getInvoiceEmail() {
        return InvoiceEmail;
    }

    public void setInvoiceEmail(String invoiceEmail) {
        InvoiceEmail = invoiceEmail;
    }

    public String getLastActivityDate() {
        return LastActivityDate;
    }

    public void setLastActivityDate(String lastActivityDate) {
        LastActivityDate = lastActivityDate;
    }

    public String getLastDays() {
        return LastDays;
    }

    public void setLastDays(String lastDays) {
        LastDays = lastDays;
    }

    public MemberPoint getMemberPoint() {
        return MemberPoint;
    }

    public void setMemberPoint(MemberPoint memberPoint) {
        MemberPoint = memberPoint;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public boolean getNoviceBoot() {
        return NoviceBoot;
    }

    public void setNoviceBoot(boolean noviceBoot) {
        NoviceBoot = noviceBoot;
    }

    public String getPictureIcon() {
        return PictureIcon;
    }

    public void setPictureIcon(String pictureIcon) {
        PictureIcon = pictureIcon;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String recordDate) {
        RecordDate = recordDate;
    }

    public String getSafeEmail() {
        return SafeEmail;
    }

    public void setSafeEmail(String safeEmail) {
        SafeEmail = safeEmail;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserPlatform() {
        return UserPlatform;
    }

    public void setUserPlatform(int userPlatform) {
        UserPlatform = userPlatform;
    }

    public boolean getVerifiedPhone() {
        // The return unboxes VerifiedPhone just as getHadSetPassword does, so it throws
        // NullPointerException while the field is null. UserInfoModel.isOpenedEipMail reads the
        // same field without unboxing.
        return VerifiedPhone;
    }

    public void setVerifiedPhone(boolean verifiedPhone) {
        // Storing boxes the primitive, so the field is never null after this call.
        VerifiedPhone = verifiedPhone;
    }

    public boolean getVerifiedSafeEmail() {
        return VerifiedSafeEmail;
    }

    public void setVerifiedSafeEmail(boolean verifiedSafeEmail) {
        VerifiedSafeEmail = verifiedSafeEmail;
    }
}
