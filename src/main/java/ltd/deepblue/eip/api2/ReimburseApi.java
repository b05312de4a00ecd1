/*
 * Declares two reimbursement endpoints, one that fetches a count and one that asks the server to
 * email a print file. Both share a single Retrofit implementation created on the first
 * getService() call.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.base.BaseRequest;
import ltd.deepblue.eip.http.request.reimburse.SendReimbursePrintEmailRequest;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.reimburse.GetReimburseCountResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class ReimburseApi {
    /**
     * Public static cache for the implementation; it is null until getService() fills it.
     */
    public static ReimburseService service;

    public static ReimburseService getService() {
        if (service == null) {
            service = RetrofitClient.createService(ReimburseService.class);
        }
        return service;
    }

    /**
     * Each method sends its argument as the POST body to a path relative to the client's base URL.
     */
    public interface ReimburseService {

        /**
         * 获取报销中发票数量
         */
        @POST("Reimburse/GetReimburseCount")
        Observable<GetReimburseCountResponse> getReimburseCount(@Body BaseRequest request);

        /**
         * 发送报销打印文件到邮箱
         */
        @POST("Reimburse/SendReimbursePrintEmail")
        Observable<ApiResponseBase> sendReimbursePrintEmail(@Body SendReimbursePrintEmailRequest request);

    }
}
