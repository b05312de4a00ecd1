/*
 * Request carrying an integer database version and a list of per-table update times, each one a
 * TimespanDatas entry; TicketOfflineRequestBuilder can fill both.
 */
package ltd.deepblue.eip.http.request.TicketOffline;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class TicketOfflineRequest extends BaseRequest {
    public int DbVersion;
    public List<TimespanDatas> TimespanDatas;

    public int getDbVersion() { return DbVersion; }
    public void setDbVersion(int dbVersion) { DbVersion = dbVersion; }
    public List<TimespanDatas> getTimespanDatas() { return TimespanDatas; }
    public void setTimespanDatas(List<TimespanDatas> timespanDatas) { TimespanDatas = timespanDatas; }
}
