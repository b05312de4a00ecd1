/*
 * Adds a list of UIActionItem in Data to the inherited result fields. Data starts as null until
 * set.
 */
package ltd.deepblue.eip.http.response.config;

import java.util.List;
import ltd.deepblue.eip.http.model.config.UIActionItem;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetReceiveInvoiceUIConfigs extends ApiResponseBase {
    public List<UIActionItem> Data;

    public List<UIActionItem> getData() { return Data; }
    public void setData(List<UIActionItem> data) { Data = data; }
}
