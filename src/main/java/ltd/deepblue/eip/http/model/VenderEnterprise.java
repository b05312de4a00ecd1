/*
 * Pairs an enterprise id with its name.
 */
package ltd.deepblue.eip.http.model;

import java.io.Serializable;

public class VenderEnterprise implements Serializable {
    public String EnterpriseId;
    public String EnterpriseName;

    /**
     * Leaves both fields null so the object can be filled field by field.
     */
    public VenderEnterprise() {
    }

    /**
     * Sets both fields at once; null or empty values are kept as given.
     */
    public VenderEnterprise(String enterpriseId, String enterpriseName) {
        EnterpriseId = enterpriseId;
        EnterpriseName = enterpriseName;
    }

    public String getEnterpriseId() { return EnterpriseId; }
    public void setEnterpriseId(String enterpriseId) { EnterpriseId = enterpriseId; }
    public String getEnterpriseName() { return EnterpriseName; }
    public void setEnterpriseName(String enterpriseName) { EnterpriseName = enterpriseName; }
}
