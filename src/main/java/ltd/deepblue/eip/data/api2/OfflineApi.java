package ltd.deepblue.eip.data.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.TicketOffline.TicketOfflineRequest;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The offline sync: the tables' UpdatedAt stamps go up, the changed rows come back as raw JSON. */
public class OfflineApi {
    private static OfflineService service;

    public static synchronized OfflineService getInstance() {
        if (service == null) {
            service = RetrofitClient.createService(OfflineService.class);
        }
        return service;
    }

    public interface OfflineService {
        @POST("Offline/GetOfflineData")
        Observable<ResponseBody> postOffline(@Body TicketOfflineRequest request);
    }
}
