/*
 * Fluent builder for TicketOfflineRequest that writes into one instance it owns; build returns
 * that same instance on every call.
 */
package ltd.deepblue.eip.http.request.TicketOffline.builder;

import java.util.List;

import ltd.deepblue.eip.http.request.TicketOffline.TicketOfflineRequest;
import ltd.deepblue.eip.http.request.TicketOffline.TimespanDatas;

public class TicketOfflineRequestBuilder {
    private final TicketOfflineRequest request = new TicketOfflineRequest();

    public TicketOfflineRequestBuilder DbVersion(int dbVersion) {
        request.DbVersion = dbVersion;
        return this;
    }

    /**
     * The method and its parameter's element type share the name TimespanDatas, which Java allows
     * because method names and type names are kept apart; the list is stored as given.
     */
    public TicketOfflineRequestBuilder TimespanDatas(List<TimespanDatas> timespanDatas) {
        request.TimespanDatas = timespanDatas;
        return this;
    }

    public TicketOfflineRequest build() {
        return request;
    }
}
