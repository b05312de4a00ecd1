/*
 * Login request for an external vendor entry: a vendor id, a timestamp, a random value and a
 * signature, together with an enterprise id, a user id, a mobile phone and a re-login code. Every
 * field is a string, the timestamp included, so no parsing or range check happens here.
 */
package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class OpenOAuthLoginRequest extends BaseRequest {
    public String VendorId;
    public String Timestamp;
    public String Random;
    /**
     * Stored as given; nothing in this class computes it or checks it against the other fields.
     */
    public String Signature;
    public String EnterpriseId;
    public String UserId;
    public String MobilePhone;
    public String ReLoginCode;
    /** The SDK entry's whole argument string, which the server reads the fields from. */
    public String EscapeArg;

    /**
     * The accessors below cover every field except EscapeArg, which callers reach directly.
     */
    public String getVendorId() { return VendorId; }
    public void setVendorId(String vendorId) { VendorId = vendorId; }
    public String getTimestamp() { return Timestamp; }
    public void setTimestamp(String timestamp) { Timestamp = timestamp; }
    public String getRandom() { return Random; }
    public void setRandom(String random) { Random = random; }
    public String getSignature() { return Signature; }
    public void setSignature(String signature) { Signature = signature; }
    public String getEnterpriseId() { return EnterpriseId; }
    public void setEnterpriseId(String enterpriseId) { EnterpriseId = enterpriseId; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getReLoginCode() { return ReLoginCode; }
    public void setReLoginCode(String reLoginCode) { ReLoginCode = reLoginCode; }
}
