/*
 * Login through an OAuth provider, carrying an authorization code, an integer OAuth type, an app
 * id, an access token and the OAuth id. It has the same fields as BindAuthRequest plus RefAuthId,
 * so code that fills one from the other must copy RefAuthId separately.
 */
package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class OAuthLoginRequest extends BaseRequest {
    public String OAuthCode;
    public int OAuthType;
    public String AppId;
    public String OAuthAccessToken;
    public String OAuthId;
    public String RefAuthId;

    public String getOAuthCode() { return OAuthCode; }
    public void setOAuthCode(String oAuthCode) { OAuthCode = oAuthCode; }
    public int getOAuthType() { return OAuthType; }
    public void setOAuthType(int oAuthType) { OAuthType = oAuthType; }
    public String getAppId() { return AppId; }
    public void setAppId(String appId) { AppId = appId; }
    public String getOAuthAccessToken() { return OAuthAccessToken; }
    public void setOAuthAccessToken(String oAuthAccessToken) { OAuthAccessToken = oAuthAccessToken; }
    public String getOAuthId() { return OAuthId; }
    public void setOAuthId(String oAuthId) { OAuthId = oAuthId; }
    public String getRefAuthId() { return RefAuthId; }
    public void setRefAuthId(String refAuthId) { RefAuthId = refAuthId; }
}
