/*
 * Adds five Strings to the inherited result fields: an app id, a timestamp, a nonce, a sign type
 * and a card sign. Each has its own getter and setter, and none depends on another, so the caller
 * must read all five together from one instance.
 */
package ltd.deepblue.eip.http.response.WeChat;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoicesSignatureResponse extends ApiResponseBase {
    public String AppId;
    /**
     * Kept as a String, not a number, so this class never parses or checks it.
     */
    public String Timestamp;
    public String NonceStr;
    public String SignType;
    public String CardSign;

    public String getAppId() { return AppId; }
    public void setAppId(String appId) { AppId = appId; }
    public String getTimestamp() { return Timestamp; }
    public void setTimestamp(String timestamp) { Timestamp = timestamp; }
    public String getNonceStr() { return NonceStr; }
    public void setNonceStr(String nonceStr) { NonceStr = nonceStr; }
    public String getSignType() { return SignType; }
    public void setSignType(String signType) { SignType = signType; }
    public String getCardSign() { return CardSign; }
    public void setCardSign(String cardSign) { CardSign = cardSign; }
}
