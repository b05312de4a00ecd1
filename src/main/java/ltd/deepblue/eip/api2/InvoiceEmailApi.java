package ltd.deepblue.eip.api2;

import O0000O0o.O000000o.O0000Ooo_2;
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

/**
 * Caches one proxy for the invoice email endpoints, built on the first getInvoiceEmailService
 * call.
 */
public class InvoiceEmailApi {
    /**
     * Public and mutable. Assigning it from outside replaces the proxy that every later getter
     * call returns.
     */
    public static InvoiceEmailService service;

    public static InvoiceEmailService getInvoiceEmailService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceEmailService.class);
        }
        return service;
    }

    public interface InvoiceEmailService {
        @POST("InvoiceEmail/CreateEmailAccount")
        O0000Ooo_2<CreateEmailAccountResponse> createEmailAccount(@Body CreateEmailAccountRequest request);

        @POST("InvoiceEmail/DeleteEmailAccount")
        O0000Ooo_2<DeleteEmailAccountResponse> deleteEmailAccount(@Body DeleteEmailAccountRequest request);

        @POST("InvoiceEmail/DeleteEmails")
        O0000Ooo_2<DeleteEmailsResponse> deleteEmails(@Body DeleteEmailsRequest request);

        @POST("InvoiceEmail/GetEmailProviders")
        O0000Ooo_2<GetEmailProvidersResponse> getEmailProviders(@Body GetEmailProvidersRequest request);

        @POST("InvoiceEmail/MarkEmailRead")
        O0000Ooo_2<MarkEmailReadResponse> markEmailRead(@Body MarkEmailReadRequest request);

        @POST("InvoiceEmail/UpdateEmailAccount")
        O0000Ooo_2<UpdateEmailAccountResponse> updateEmailAccount(@Body UpdateEmailAccountRequest request);

        /**
         * Its request and response come from the requestmodel package. The other calls here use
         * the invoiceEmail request and response classes.
         */
        @POST("InvoiceEmail/GetEmailSummary")
        O0000Ooo_2<GetEmailSummaryResponse> getEmailSummary(@Body GetEmailSummaryRequest request);
    }
}
