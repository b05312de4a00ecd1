/*
 * Declares one endpoint that posts a base request to Vendor/GetUserBindEnterprises and returns its
 * response as an Observable. getService() builds the Retrofit implementation through
 * RetrofitClient the first time it is called and returns the same private static instance
 * afterwards.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.requestmodel.GetVendorUserBindEnterprisesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class VendorApi {
    private static VendorService service;

    public static VendorService getService() {
        if (service == null) {
            service = RetrofitClient.createService(VendorService.class);
        }
        return service;
    }

    public interface VendorService {

        /**
         * 获取用户绑定的企业帐户
         */
        @POST("Vendor/GetUserBindEnterprises")
        Observable<GetVendorUserBindEnterprisesResponse> getUserBindEnterprises(@Body BaseRequest request);

    }
}
