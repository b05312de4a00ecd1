/*
 * Extends the user record with token, barcode, API version and update-date fields, and overrides
 * two getters so that callers get fallback values instead of blanks.
 */
package ltd.deepblue.eip.http.response;

import android.text.TextUtils;

public class UserInfoModel extends UserItem {

    public String ApiVersion;
    public String CardBarcode;
    public String LastUpdatedDate;
    public String QQRelation;
    public String Token;

    public String getCardBarcode() {
        return CardBarcode;
    }

    @Override
    public String getInvoiceEmail() {
        // A null or an empty InvoiceEmail both map to an empty string, so this getter never
        // returns null.
        if (TextUtils.isEmpty(InvoiceEmail)) {
            return "";
        }
        return InvoiceEmail;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    @Override
    public String getNickName() {
        // A null or empty NickName falls back to UserName, which may itself be null.
        if (TextUtils.isEmpty(NickName)) {
            return UserName;
        }
        return NickName;
    }

    public String getQQRelation() {
        return QQRelation;
    }

    public String getToken() {
        return Token;
    }

    public Boolean isOpenedEipMail() {
        // Returns the inherited boxed VerifiedPhone field without unboxing it, so the result can
        // be null.
        return VerifiedPhone;
    }

    public void setCardBarcode(String cardBarcode) {
        CardBarcode = cardBarcode;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        LastUpdatedDate = lastUpdatedDate;
    }

    public void setQQRelation(String QQRelation) {
        this.QQRelation = QQRelation;
    }

    public void setToken(String token) {
        Token = token;
    }

}
