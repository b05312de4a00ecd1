/*
 * Declares the single "Open/Account/OpenOAuthLogin" POST endpoint as a Retrofit interface and
 * lazily creates one shared implementation of it through RetrofitClient.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.account.OpenOAuthLoginRequest;
import ltd.deepblue.eip.http.response.OpenOAuthLoginResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class OpenAccountApi {
    public static OpenAccountService service;
    public static OpenAccountService getOpenAccountService() {
        if (service == null) {
            service = RetrofitClient.createService(OpenAccountService.class);
        }
        return service;
    }

    public interface OpenAccountService {
        /**
         * The path starts with "Open/", so it resolves against the same base URL as the other
         * services but under that prefix.
         */
        @POST("Open/Account/OpenOAuthLogin")
        Observable<OpenOAuthLoginResponse> openOAuthLogin(@Body OpenOAuthLoginRequest request);
    }
}
