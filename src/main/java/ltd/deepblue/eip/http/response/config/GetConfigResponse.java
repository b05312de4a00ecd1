/*
 * Adds a list of ConfigModel in Data and one String in IspServer to the inherited result fields.
 */
package ltd.deepblue.eip.http.response.config;

import java.util.List;
import ltd.deepblue.eip.http.model.config.ConfigModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetConfigResponse extends ApiResponseBase {
    public List<ConfigModel> Data;
    /**
     * A single value beside the list, not a field of each ConfigModel. It is null until set.
     */
    public String IspServer;

    public List<ConfigModel> getData() { return Data; }
    public void setData(List<ConfigModel> data) { Data = data; }
    public String getIspServer() { return IspServer; }
    public void setIspServer(String ispServer) { IspServer = ispServer; }
}
