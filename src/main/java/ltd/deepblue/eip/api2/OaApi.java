package ltd.deepblue.eip.api2;

import O0000O0o.O000000o.O0000Ooo_2;
import ltd.deepblue.eip.http.request.QueryUserEnterpriseRequest;
import ltd.deepblue.eip.http.request.SubmitSheetRequest;
import ltd.deepblue.eip.http.response.SubmitSheetResult;
import ltd.deepblue.eip.http.response.UserEnterpriseResult;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class OaApi {

    /**
     * Private, unlike the fields in most API classes here, so only getOaService sets it. The proxy
     * is built on the first call and kept.
     */
    private static OaService service;

    public static OaService getOaService() {
        if (service == null) {
            service = RetrofitClient.createService(OaService.class);
        }

        return service;
    }

    public interface OaService {

        @POST("Oa/QueryUserEnterprise")
        O0000Ooo_2<UserEnterpriseResult> queryUserEnterprise(@Body QueryUserEnterpriseRequest request);

        @POST("Oa/SubmitSheet")
        O0000Ooo_2<SubmitSheetResult> submitSheet(@Body SubmitSheetRequest request);
    }
}
