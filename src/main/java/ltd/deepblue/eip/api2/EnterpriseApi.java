/*
 * Declares two Retrofit endpoints for enterprise data: statistics and the enterprises bound to the
 * user. Both are served through one proxy that getService creates on first use and then reuses.
 * Each method POSTs its request object and returns an Observable of the typed reply.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.enterprise.GetEnterpriseStatisticsRequest;
import ltd.deepblue.eip.http.request.enterprise.GetUserBindEnterprisesRequest;
import ltd.deepblue.eip.http.response.enterprise.GetEnterpriseStatisticsResponse;
import ltd.deepblue.eip.http.response.enterprise.GetUserBindEnterprisesResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class EnterpriseApi {

    /**
     * Public, and null until the first getService call.
     */
    public static EnterpriseService service;

    public static EnterpriseService getService() {
        if(service == null){
            service = RetrofitClient.createService(EnterpriseService.class);
        }
        return service;
    }

    public interface EnterpriseService {

        @POST("Enterprise/GetEnterpriseStatistics")
        Observable<GetEnterpriseStatisticsResponse> getEnterpriseStatistics(@Body GetEnterpriseStatisticsRequest requestBody);

        @POST("Enterprise/GetUserBindEnterprises")
        Observable<GetUserBindEnterprisesResponse> getUserBindEnterprises(@Body GetUserBindEnterprisesRequest requestBody);
    }
}
