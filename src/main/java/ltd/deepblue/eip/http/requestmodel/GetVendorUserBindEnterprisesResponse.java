/*
 * Returns a VendorId string with a list of VenderEnterprise in Data. Both fields start null, so
 * callers should check Data before iterating.
 */
package ltd.deepblue.eip.http.requestmodel;

import java.util.List;
import ltd.deepblue.eip.http.model.VenderEnterprise;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetVendorUserBindEnterprisesResponse extends ApiResponseBase {
    public String VendorId;
    public List<VenderEnterprise> Data;

    public String getVendorId() { return VendorId; }
    public void setVendorId(String vendorId) { VendorId = vendorId; }
    public List<VenderEnterprise> getData() { return Data; }
    public void setData(List<VenderEnterprise> data) { Data = data; }
}
