/*
 * Declares one Retrofit endpoint that posts a client tracking event to the Ad/ClientTrack path,
 * using a proxy that getService creates on the first call and reuses afterwards.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.requestmodel.ClientTrackRequest;
import ltd.deepblue.eip.http.requestmodel.ClientTrackResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TrackApi {

    public static TrackService service;

    public static TrackService getService() {
        if(service == null){
            service = RetrofitClient.createService(TrackService.class);
        }
        return service;
    }

    public interface TrackService {

        @POST("Ad/ClientTrack")
        Observable<ClientTrackResponse> trackClient(@Body ClientTrackRequest requestBody);
    }
}
