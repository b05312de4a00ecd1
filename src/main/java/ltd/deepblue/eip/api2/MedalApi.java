/*
 * Declares the single Retrofit POST endpoint "Medal/GetUserMedals". The implementation is built
 * through RetrofitClient on first use, cached in a public static field, and returned from that
 * field on later calls.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.GetUserMedalsRequest;
import ltd.deepblue.eip.http.response.GetUserMedalsResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MedalApi {
    public static MedalService service;

    public static MedalService getMedalService() {
        if (service == null) {
            service = RetrofitClient.createService(MedalService.class);
        }
        return service;
    }

    public interface MedalService {
        @POST("Medal/GetUserMedals")
        Observable<GetUserMedalsResponse> getUserMedals(@Body GetUserMedalsRequest request);
    }
}
