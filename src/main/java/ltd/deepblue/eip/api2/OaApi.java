/*
 * Declares two "Oa/" POST endpoints, one for the user's enterprise query and one for sheet
 * submission, and returns one cached Retrofit implementation of them.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.QueryUserEnterpriseRequest;
import ltd.deepblue.eip.http.request.SubmitSheetRequest;
import ltd.deepblue.eip.http.response.SubmitSheetResult;
import ltd.deepblue.eip.http.response.UserEnterpriseResult;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class OaApi {

    /**
     * The field is private, so getOaService is the only way to reach it; it stays null until that
     * method first runs.
     */
    private static OaService service;

    /**
     * Builds the proxy with RetrofitClient on the first call and returns the stored instance on
     * every later call that finds it set.
     */
    public static OaService getOaService() {
        if (service == null) {
            service = RetrofitClient.createService(OaService.class);
        }

        return service;
    }

    public interface OaService {

        @POST("Oa/QueryUserEnterprise")
        Observable<UserEnterpriseResult> queryUserEnterprise(@Body QueryUserEnterpriseRequest request);

        @POST("Oa/SubmitSheet")
        Observable<SubmitSheetResult> submitSheet(@Body SubmitSheetRequest request);
    }
}
