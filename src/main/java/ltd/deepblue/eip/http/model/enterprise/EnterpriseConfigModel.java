package ltd.deepblue.eip.http.model.enterprise;

import java.io.Serializable;

public class EnterpriseConfigModel implements Serializable {
    public String ReimVendorId;
    /** The enterprise's code at its reimburse vendor; empty while it has none. */
    public String ReimCode;
    /** The address of the vendor's reimburse page. */
    public String ReimActionParameter;

    public String getReimVendorId() { return ReimVendorId; }
    public void setReimVendorId(String reimVendorId) { ReimVendorId = reimVendorId; }
    public String getReimActionParameter() { return ReimActionParameter; }
}
