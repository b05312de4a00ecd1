/*
 * Declares the "InvoiceTitle/" POST endpoints as a Retrofit interface and returns one lazily
 * created implementation from getInvoiceTitleService. Create and update both send an
 * InvoiceTitleModel as the body and differ only in path and response type. The two search
 * endpoints also carry a "Protection" request header, whose value the caller passes in on every
 * call.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.request.GetInvoiceTitlesRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.GetInvoiceTitleShareInfoRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitleDetailRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.SearchInvoiceTitlesRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.SetDefaultInvoiceTitleRequest;
import ltd.deepblue.eip.http.request.InvoiceTitle.UpdateInvoiceTitleRemarkRequest;
import ltd.deepblue.eip.http.response.InvoiceTitle.CreateInvoiceTitleResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitleShareInfoResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.GetInvoiceTitlesResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitleDetailResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.SearchInvoiceTitlesResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.UpdateInvoiceTitleRemarkResponse;
import ltd.deepblue.eip.http.response.InvoiceTitle.UpdateInvoiceTitleResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class InvoiceTitleApi {
    /**
     * The field is public, so it can be read or replaced from outside. The getter builds a proxy
     * only when it finds null.
     */
    public static InvoiceTitleService service;
    /**
     * The first call asks RetrofitClient for the proxy and stores it; later calls return the
     * stored one.
     */
    public static InvoiceTitleService getInvoiceTitleService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceTitleService.class);
        }
        return service;
    }

    public interface InvoiceTitleService {
        /**
         * The model goes out as the whole body. createInvoiceTitle and updateInvoiceTitle send the
         * same type, so the server can tell them apart only by path.
         */
        @POST("InvoiceTitle/CreateInvoiceTitle")
        Observable<CreateInvoiceTitleResponse> createInvoiceTitle(@Body InvoiceTitleModel request);

        @POST("InvoiceTitle/GetInvoiceTitles")
        Observable<GetInvoiceTitlesResponse> getInvoiceTitles(@Body GetInvoiceTitlesRequest request);

        @POST("InvoiceTitle/GetInvoiceTitleShareInfo")
        Observable<GetInvoiceTitleShareInfoResponse> getInvoiceTitleShareInfo(@Body GetInvoiceTitleShareInfoRequest request);

        /**
         * Retrofit sends the protection argument as this request's "Protection" header. A null
         * value makes Retrofit leave the header out rather than send it empty.
         */
        @POST("InvoiceTitle/SearchInvoiceTitleDetail")
        Observable<SearchInvoiceTitleDetailResponse> searchInvoiceTitleDetail(@Body SearchInvoiceTitleDetailRequest request, @Header("Protection")String protection);

        /**
         * The same header rule as searchInvoiceTitleDetail applies: the caller supplies the
         * Protection value, and passing null drops the header.
         */
        @POST("InvoiceTitle/SearchInvoiceTitles")
        Observable<SearchInvoiceTitlesResponse> searchInvoiceTitles(@Body SearchInvoiceTitlesRequest request, @Header("Protection")String protection);

        /**
         * The answer is parsed only as the base ApiResponseBase, so setting the default returns no
         * title data.
         */
        @POST("InvoiceTitle/SetDefaultInvoiceTitle")
        Observable<ApiResponseBase> setDefaultInvoiceTitle(@Body SetDefaultInvoiceTitleRequest request);

        @POST("InvoiceTitle/UpdateInvoiceTitleRemark")
        Observable<UpdateInvoiceTitleRemarkResponse> updateInvoiceTitleRemark(@Body UpdateInvoiceTitleRemarkRequest request);

        @POST("InvoiceTitle/UpdateInvoiceTitle")
        Observable<UpdateInvoiceTitleResponse> updateInvoiceTitle(@Body InvoiceTitleModel request);
    }
}
