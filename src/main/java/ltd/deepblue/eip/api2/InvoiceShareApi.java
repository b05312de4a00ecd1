/*
 * Declares the "InvoiceShare/" POST endpoints as a Retrofit interface and keeps one lazily built
 * implementation in a static field. Each call returns an Observable whose typed response is parsed
 * from the server's answer.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.invoice_share.CancelInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.ConfirmInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.CreateInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.GetInvoiceShareRequest;
import ltd.deepblue.eip.http.request.invoice_share.GetInvoiceSharesRequest;
import ltd.deepblue.eip.http.response.invoice_share.CancelInvoiceShareResponse;
import ltd.deepblue.eip.http.response.invoice_share.ConfirmInvoiceShareResponse;
import ltd.deepblue.eip.http.response.invoice_share.CreateInvoiceShareResponse;
import ltd.deepblue.eip.http.response.invoice_share.GetInvoiceShareResponse;
import ltd.deepblue.eip.http.response.invoice_share.GetInvoiceSharesResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InvoiceShareApi {
    /**
     * The field is public and can be assigned from outside. The getter then returns that instance
     * without building a new one.
     */
    public static InvoiceShareService service;
    /**
     * Creates the proxy through RetrofitClient only while the field is null; after that it returns
     * the same object.
     */
    public static InvoiceShareService getInvoiceShareService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceShareService.class);
        }
        return service;
    }

    public interface InvoiceShareService {
        /**
         * The path segment is "CancelShare", not "CancelInvoiceShare" as the method name suggests.
         * Renaming the method leaves the URL unchanged; the path can only be changed in the
         * annotation.
         */
        @POST("InvoiceShare/CancelShare")
        Observable<CancelInvoiceShareResponse> cancelInvoiceShare(@Body CancelInvoiceShareRequest request);

        @POST("InvoiceShare/ConfirmInvoiceShare")
        Observable<ConfirmInvoiceShareResponse> confirmInvoiceShare(@Body ConfirmInvoiceShareRequest request);

        @POST("InvoiceShare/CreateInvoiceShare")
        Observable<CreateInvoiceShareResponse> createInvoiceShare(@Body CreateInvoiceShareRequest request);

        @POST("InvoiceShare/GetInvoiceShare")
        Observable<GetInvoiceShareResponse> getInvoiceShare(@Body GetInvoiceShareRequest request);

        @POST("InvoiceShare/GetInvoiceShares")
        Observable<GetInvoiceSharesResponse> getInvoiceShares(@Body GetInvoiceSharesRequest request);
    }
}
