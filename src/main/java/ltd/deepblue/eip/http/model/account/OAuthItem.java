/*
 * Describes one login binding: its type as a number and a type name, an id, whether it is bound, a
 * nickname and an item type.
 */
package ltd.deepblue.eip.http.model.account;

import java.io.Serializable;

public class OAuthItem implements Serializable {
    public int OAuthType;
    public String OAuthId;
    public boolean IsBind;
    public String NickName;
    /**
     * Unlike the other five fields this has no getter or setter, so it is read and written only as
     * a public field.
     */
    public String OAuthTypeName;
    public int ItemType;

    public int getOAuthType() { return OAuthType; }
    public void setOAuthType(int oAuthType) { OAuthType = oAuthType; }
    public String getOAuthId() { return OAuthId; }
    public void setOAuthId(String oAuthId) { OAuthId = oAuthId; }
    public boolean getIsBind() { return IsBind; }
    public void setIsBind(boolean isBind) { IsBind = isBind; }
    public String getNickName() { return NickName; }
    public void setNickName(String nickName) { NickName = nickName; }
    public int getItemType() { return ItemType; }
    public void setItemType(int itemType) { ItemType = itemType; }
}
