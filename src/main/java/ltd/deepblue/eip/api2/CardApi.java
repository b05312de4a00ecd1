/*
 * Declares one Retrofit endpoint that fetches the user's card data, through a proxy built on first
 * use and cached in a private static field.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.requestmodel.GetUserCardRequest;
import ltd.deepblue.eip.http.requestmodel.GetUserCardResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class CardApi {

    private static CardService service;

    public static CardService getService() {
        if(service == null){
            service = RetrofitClient.createService(CardService.class);
        }
        return service;
    }

    public interface CardService {

        /**
         * The leading slash makes Retrofit resolve this path from the host root, not under the
         * base URL's own path.
         */
        @POST("/api/Card/GetUserCard")
        Observable<GetUserCardResponse> getUserCard(@Body GetUserCardRequest requestBody);
    }
}
