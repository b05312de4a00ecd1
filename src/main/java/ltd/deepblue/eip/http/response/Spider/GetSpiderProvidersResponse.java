/*
 * Adds a list of SpiderProvider in Data to the inherited result fields. Data starts as null, not
 * as an empty list.
 */
package ltd.deepblue.eip.http.response.Spider;

import java.util.List;
import ltd.deepblue.eip.http.model.Crawl.Spider.SpiderProvider;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetSpiderProvidersResponse extends ApiResponseBase {
    public List<SpiderProvider> Data;

    public List<SpiderProvider> getData() { return Data; }
    public void setData(List<SpiderProvider> data) { Data = data; }
}
