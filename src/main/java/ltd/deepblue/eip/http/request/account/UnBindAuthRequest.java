package ltd.deepblue.eip.http.request.account;

import ltd.deepblue.eip.http.request.base.BaseRequest;

/**
 * Request that removes an OAuth link, naming it by its OAuth id and its integer OAuth type.
 */
public class UnBindAuthRequest extends BaseRequest {
    public String OAuthId;
    public int OAuthType;

    public String getOAuthId() { return OAuthId; }
    public void setOAuthId(String oAuthId) { OAuthId = oAuthId; }
    public int getOAuthType() { return OAuthType; }
    public void setOAuthType(int oAuthType) { OAuthType = oAuthType; }
}
