package ltd.deepblue.eip.http.model.enterprise;

import java.io.Serializable;

public class EnterpriseConfigModel implements Serializable {
    public String ReimVendorId;

    public String getReimVendorId() { return ReimVendorId; }
    public void setReimVendorId(String reimVendorId) { ReimVendorId = reimVendorId; }
}
