package ltd.deepblue.eip.api2;

import O0000O0o.O000000o.O0000Ooo_2;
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

/**
 * Creates the invoice share proxy on first use. The public field behaves as in the other API
 * classes: once it is non-null, the getter returns it as is.
 */
public class InvoiceShareApi {
    public static InvoiceShareService service;
    public static InvoiceShareService getInvoiceShareService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceShareService.class);
        }
        return service;
    }

    public interface InvoiceShareService {
        /**
         * The path is CancelShare, not CancelInvoiceShare. The server sees only the path, so
         * renaming this method leaves the endpoint unchanged.
         */
        @POST("InvoiceShare/CancelShare")
        O0000Ooo_2<CancelInvoiceShareResponse> cancelInvoiceShare(@Body CancelInvoiceShareRequest request);

        @POST("InvoiceShare/ConfirmInvoiceShare")
        O0000Ooo_2<ConfirmInvoiceShareResponse> confirmInvoiceShare(@Body ConfirmInvoiceShareRequest request);

        @POST("InvoiceShare/CreateInvoiceShare")
        O0000Ooo_2<CreateInvoiceShareResponse> createInvoiceShare(@Body CreateInvoiceShareRequest request);

        @POST("InvoiceShare/GetInvoiceShare")
        O0000Ooo_2<GetInvoiceShareResponse> getInvoiceShare(@Body GetInvoiceShareRequest request);

        @POST("InvoiceShare/GetInvoiceShares")
        O0000Ooo_2<GetInvoiceSharesResponse> getInvoiceShares(@Body GetInvoiceSharesRequest request);
    }
}
