/*
 * Response body carrying a list of ReimVendor in Data; the public field and the accessor pair
 * share one reference, which is null until assigned.
 */
package ltd.deepblue.eip.http.response.reimvendors;

import java.util.List;
import ltd.deepblue.eip.http.model.reimvendors.ReimVendor;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetReimVendorsResponse extends ApiResponseBase {
    public List<ReimVendor> Data;

    public List<ReimVendor> getData() { return Data; }
    public void setData(List<ReimVendor> data) { Data = data; }
}
