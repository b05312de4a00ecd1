/*
 * Declares one Retrofit endpoint that requests a protection token from the server, through a proxy
 * that getService builds once through RetrofitClient and caches in a public static field.
 * Subscribing to the returned Observable sends the POST and delivers the typed reply.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.ApiProtection.GetProtectionTokenRequest;
import ltd.deepblue.eip.http.response.ApiProtection.GetProtectionTokenResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ProtectionApi {

    public static ProtectionService service;

    public static ProtectionService getService() {
        if (service == null) {
            service = RetrofitClient.createService(ProtectionService.class);
        }
        return service;
    }

    public interface ProtectionService {

        @POST("ApiProtection/GetProtectionToken")
        Observable<GetProtectionTokenResponse> getProtectionToken(@Body GetProtectionTokenRequest request);
    }
}
