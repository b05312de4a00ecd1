/*
 * Declares the "InvoiceEmail/" POST endpoints as a Retrofit interface and exposes one cached
 * implementation built through RetrofitClient. Callers fetch the service with
 * getInvoiceEmailService, call a method to get an Observable of the typed response, and subscribe
 * to it.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.request.invoiceEmail.CreateEmailAccountRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.DeleteEmailAccountRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.DeleteEmailsRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.GetEmailProvidersRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.MarkEmailReadRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.UpdateEmailAccountRequest;
import ltd.deepblue.eip.http.requestmodel.GetEmailSummaryRequest;
import ltd.deepblue.eip.http.requestmodel.GetEmailSummaryResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.CreateEmailAccountResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.DeleteEmailAccountResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.DeleteEmailsResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailProvidersResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.MarkEmailReadResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.UpdateEmailAccountResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InvoiceEmailApi {
    /**
     * The field is public, so code outside the class can read or replace it. The getter returns
     * whatever is stored and builds a new proxy only when it finds null.
     */
    public static InvoiceEmailService service;

    /**
     * The first call stores the proxy from RetrofitClient.createService, and later calls reuse it.
     */
    public static InvoiceEmailService getInvoiceEmailService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceEmailService.class);
        }
        return service;
    }

    /**
     * Every path here is relative and is resolved against the base URL of the Retrofit instance
     * RetrofitClient uses. That instance's converter turns each request object into the body.
     */
    public interface InvoiceEmailService {
        @POST("InvoiceEmail/CreateEmailAccount")
        Observable<CreateEmailAccountResponse> createEmailAccount(@Body CreateEmailAccountRequest request);

        @POST("InvoiceEmail/DeleteEmailAccount")
        Observable<DeleteEmailAccountResponse> deleteEmailAccount(@Body DeleteEmailAccountRequest request);

        @POST("InvoiceEmail/DeleteEmails")
        Observable<DeleteEmailsResponse> deleteEmails(@Body DeleteEmailsRequest request);

        @POST("InvoiceEmail/GetEmailProviders")
        Observable<GetEmailProvidersResponse> getEmailProviders(@Body GetEmailProvidersRequest request);

        @POST("InvoiceEmail/MarkEmailRead")
        Observable<MarkEmailReadResponse> markEmailRead(@Body MarkEmailReadRequest request);

        @POST("InvoiceEmail/UpdateEmailAccount")
        Observable<UpdateEmailAccountResponse> updateEmailAccount(@Body UpdateEmailAccountRequest request);

        /**
         * This endpoint takes its request and response types from the requestmodel package. The
         * other methods here use the invoiceEmail request and response packages.
         */
        @POST("InvoiceEmail/GetEmailSummary")
        Observable<GetEmailSummaryResponse> getEmailSummary(@Body GetEmailSummaryRequest request);
    }
}
