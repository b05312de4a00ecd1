/*
 * Exposes one endpoint that posts a reimbursement-vendor query and returns the list response as an
 * Observable. getService() builds the Retrofit implementation through RetrofitClient on its first
 * call and keeps it in a public static field that later calls reuse.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.reimvendors.GetReimVendorsRequest;
import ltd.deepblue.eip.http.response.reimvendors.GetReimVendorsResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ReimVendorApi {
    public static ReimVendorService service;

    public static ReimVendorService getService() {
        if (service == null) {
            service = RetrofitClient.createService(ReimVendorService.class);
        }
        return service;
    }

    public interface ReimVendorService {

        /**
         * 获取报销方列表
         */
        @POST("ReimVendor/GetReimVendors")
        Observable<GetReimVendorsResponse> getReimVendors(@Body GetReimVendorsRequest request);

    }
}
