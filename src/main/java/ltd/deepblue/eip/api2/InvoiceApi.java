/*
 * Declares one Retrofit endpoint under the FinanceInvoice path that submits agency invoices,
 * served through a proxy that getService creates on first use and then keeps in a public static
 * field. The call POSTs the request object and returns an Observable of the typed reply.
 */
package ltd.deepblue.eip.api2;

import ltd.deepblue.eip.http.RetrofitClient;
import ltd.deepblue.eip.http.request.invoice.SubmitAgencyInvoicesRequest;
import ltd.deepblue.eip.http.response.invoice.SubmitAgencyInvoicesResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InvoiceApi {

    public static InvoiceService service;

    public static InvoiceService getService() {
        if(service == null){
            service = RetrofitClient.createService(InvoiceService.class);
        }
        return service;
    }

    public interface InvoiceService {

        @POST("FinanceInvoice/SubmitAgencyInvoices")
        Observable<SubmitAgencyInvoicesResponse> submitAgencyInvoices(@Body SubmitAgencyInvoicesRequest requestBody);

    }
}
