/*
 * Describes one enterprise a user is bound to: a code, the enterprise's id and name, whether it is
 * the user's default and whether the user is its admin, and its EnterpriseConfigModel settings.
 */
package ltd.deepblue.eip.http.model.enterprise;

import java.io.Serializable;

public class UserBindEnterpriseItem implements Serializable {
    public String Code;
    public String EnterpriseId;
    public String EnterpriseName;
    public boolean IsDefault;
    public boolean IsAdmin;
    /**
     * Null until set, so check it before reading the reimburse vendor id or the page address.
     */
    public EnterpriseConfigModel Config;

    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getEnterpriseId() { return EnterpriseId; }
    public void setEnterpriseId(String enterpriseId) { EnterpriseId = enterpriseId; }
    public String getEnterpriseName() { return EnterpriseName; }
    public void setEnterpriseName(String enterpriseName) { EnterpriseName = enterpriseName; }
    public boolean getIsDefault() { return IsDefault; }
    public void setIsDefault(boolean isDefault) { IsDefault = isDefault; }
    public boolean getIsAdmin() { return IsAdmin; }
    public void setIsAdmin(boolean isAdmin) { IsAdmin = isAdmin; }
    public EnterpriseConfigModel getConfig() { return Config; }
    public void setConfig(EnterpriseConfigModel config) { Config = config; }
}
