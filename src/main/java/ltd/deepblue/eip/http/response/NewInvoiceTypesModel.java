/*
 * Despite its name, this extends ApiResponseBase. It adds a list of ChargeTypeModel in Data, which
 * is null until set.
 */
package ltd.deepblue.eip.http.response;

import java.util.List;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class NewInvoiceTypesModel extends ApiResponseBase {
    public List<ChargeTypeModel> Data;

    public List<ChargeTypeModel> getData() { return Data; }
    public void setData(List<ChargeTypeModel> data) { Data = data; }
}
