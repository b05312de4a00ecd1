/*
 * Declares invoice-related POST endpoints as a Retrofit interface. getService() creates one
 * implementation through RetrofitClient, stores it in a private static field and returns it on
 * every later call.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.DeleteInvoiceTitleRequest;
import ltd.deepblue.eip.http.request.GetThirdPartyInvoicesRequest;
import ltd.deepblue.eip.http.request.InvoiceTitleRequest;
import ltd.deepblue.eip.http.response.NewInvoiceTypesModel;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InvoiceApi3 {
    /**
     * Private, so getService() is the only way to reach it; it is null until first requested.
     */
    private static InvoiceService service;

    public static InvoiceService getService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceService.class);
        }
        return service;
    }

    public interface InvoiceService {

        /**
         * 删除发票抬头
         */

        @POST("Ticket/DeleteInvoiceTitle")
        Observable<ApiResponseBase> deleteInvoiceTitle(@Body DeleteInvoiceTitleRequest request);


        /**
         * Posts to a BasicData path rather than a Ticket one, and returns the same model type that
         * ContentQuery.getChargeTypeTree builds from the local database.
         */
        @POST("BasicData/GetChargeTypeTree")
        Observable<NewInvoiceTypesModel> getChargeTypeTree(@Body InvoiceTitleRequest request);

        /**
         * 获取第三方发票列表
         */
        @POST("Ticket/GetThirdPartyInvoices")
        Observable<GetInvoicesResponse> getThirdPartyInvoices(@Body GetThirdPartyInvoicesRequest request);


    }
}
