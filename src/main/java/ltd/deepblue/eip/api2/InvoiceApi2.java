/*
 * Declares the invoice HTTP endpoints as a Retrofit interface and hands out one shared
 * implementation built by RetrofitClient. Callers get the service from getInvoiceService, call an
 * endpoint method to get an Observable, and subscribe to it. Every endpoint is a POST under
 * "Invoice/", except one under "Open/Invoice/". Typed request objects are turned into the body by
 * the Retrofit instance's converter. The RequestBody endpoints send the body exactly as the caller
 * built it.
 */
package ltd.deepblue.eip.api2;

import io.reactivex.Observable;
import ltd.deepblue.eip.http.model.invoice.InvoiceItemModel;
import ltd.deepblue.eip.http.model.invoice.PhotoInvoiceItemModel;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceByCodeRequest;
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceByShortMessageRequest;
import ltd.deepblue.eip.http.request.invoice.CreateInvoiceFromAlipayRequest;
import ltd.deepblue.eip.http.request.invoice.DeleteInvoicePrintRecordRequest;
import ltd.deepblue.eip.http.request.invoice.ExportInvoiceByEmailRequest;
import ltd.deepblue.eip.http.request.invoice.GetAlipayReimInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.GetInvoicePrintRecordsRequest;
import ltd.deepblue.eip.http.request.invoice.GetInvoicesByIdRequest;
import ltd.deepblue.eip.http.request.invoice.PreviewInvoicePrintRequest;
import ltd.deepblue.eip.http.request.invoice.RestoreInvoicesRequest;
import ltd.deepblue.eip.http.request.invoice.SendInvoicePrintEmailRequest;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicePrintRecordRequest;
import ltd.deepblue.eip.http.request.invoice.UpdateInvoicesRequest;
import ltd.deepblue.eip.http.request.invoiceEmail.CreateInvoiceByEmailsRequest;
import ltd.deepblue.eip.http.request.invoice_share.ExportInvoiceRequest;
import ltd.deepblue.eip.http.request.pdfInvoice.CreateInvoiceByPdfUrlsRequest;
import ltd.deepblue.eip.http.requestmodel.CreateInvoiceByPdfStreamsRequest;
import ltd.deepblue.eip.http.requestmodel.CreateInvoiceByPdfStreamsResponse;
import ltd.deepblue.eip.http.requestmodel.SubmitInvoicesRequest;
import ltd.deepblue.eip.http.requestmodel.ValidateInvoiceByIdRequest;
import ltd.deepblue.eip.http.requestmodel.ValidateInvoiceByIdResponse;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;
import ltd.deepblue.eip.http.response.invoice.BatchCreateInvoiceResponse;
import ltd.deepblue.eip.http.response.invoice.BatchUpdateInvoiceResponse;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceByCodeResponse;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceFromAlipayResponse;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse;
import ltd.deepblue.eip.http.response.invoice.CreateInvoiceResponse1;
import ltd.deepblue.eip.http.response.invoice.DeleteInvoicePrintRecordResponse;
import ltd.deepblue.eip.http.response.invoice.GetAlipayReimInvoicesResponse;
import ltd.deepblue.eip.http.response.invoice.GetInvoicePrintRecordsResponse;
import ltd.deepblue.eip.http.response.invoice.GetInvoicesByIdResponse;
import ltd.deepblue.eip.http.response.invoice.PreviewInvoicePrintResponse;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoiceResponse;
import ltd.deepblue.eip.http.response.invoice.UpdateInvoicesResponse;
import ltd.deepblue.eip.http.response.invoiceEmail.CreateInvoiceByEmailsResponse;
import ltd.deepblue.eip.http.response.invoice_share.ExportInvoiceResponse;
import ltd.deepblue.eip.http.response.pdfInvoice.CreateInvoiceByPdfUrlsResponse;
import ltd.deepblue.eip.http.RetrofitClient;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class InvoiceApi2 {

    /**
     * Holds the proxy once getInvoiceService has first run and is null until then. Because it is
     * private, that getter is the only way to reach it.
     */
    private static InvoiceService service;

    /**
     * Builds the proxy on the first call and stores it. Later calls that find the field set return
     * it without calling RetrofitClient.createService again.
     */
    public static InvoiceService getInvoiceService() {
        if (service == null) {
            service = RetrofitClient.createService(InvoiceService.class);
        }

        return service;
    }

    public interface InvoiceService {

        /**
         * The model is sent as the whole body, with no separate request type around it;
         * createInvoiceByText does the same with PhotoInvoiceItemModel.
         */
        @POST("Invoice/UpdateInvoice")
        Observable<UpdateInvoiceResponse> updateInvoice(@Body InvoiceItemModel request);

        @POST("Invoice/CreateInvoiceByText")
        Observable<CreateInvoiceResponse> createInvoiceByText(@Body PhotoInvoiceItemModel request);

        /**
         * Answers are parsed only as the base ApiResponseBase, so no deletion-specific data is
         * read. The other endpoints typed ApiResponseBase behave the same way.
         */
        @POST("Invoice/DeleteInvoices")
        Observable<ApiResponseBase> deleteInvoices(@Body NewDeleteInvoicesRequest request);

        @POST("Invoice/CreateInvoiceByCode")
        Observable<CreateInvoiceByCodeResponse> createInvoiceByCode(@Body CreateInvoiceByCodeRequest request);

        @POST("Invoice/CreateInvoiceByShortMessage")
        Observable<BatchCreateInvoiceResponse> createInvoiceByShortMessage(@Body CreateInvoiceByShortMessageRequest request);

        @POST("Invoice/CreateInvoiceFromAlipay")
        Observable<CreateInvoiceFromAlipayResponse> createInvoiceFromAlipay(@Body CreateInvoiceFromAlipayRequest request);

        @POST("Invoice/DeleteInvoicePrintRecord")
        Observable<DeleteInvoicePrintRecordResponse> deleteInvoicePrintRecord(@Body DeleteInvoicePrintRecordRequest request);

        @POST("Invoice/ExportInvoiceByEmail")
        Observable<ApiResponseBase> exportInvoiceByEmail(@Body ExportInvoiceByEmailRequest request);

        @POST("Invoice/GetAlipayReimInvoices")
        Observable<GetAlipayReimInvoicesResponse> getAlipayReimInvoices(@Body GetAlipayReimInvoicesRequest request);

        @POST("Invoice/GetInvoicePrintRecords")
        Observable<GetInvoicePrintRecordsResponse> getInvoicePrintRecords(@Body GetInvoicePrintRecordsRequest request);

        @POST("Invoice/GetInvoicesById")
        Observable<GetInvoicesByIdResponse> getInvoicesById(@Body GetInvoicesByIdRequest request);

        @POST("Invoice/PreviewInvoicePrint")
        Observable<PreviewInvoicePrintResponse> previewInvoicePrint(@Body PreviewInvoicePrintRequest request);

        @POST("Invoice/RestoreInvoices")
        Observable<ApiResponseBase> restoreInvoices(@Body RestoreInvoicesRequest request);

        @POST("Invoice/SendInvoicePrintEmail")
        Observable<ApiResponseBase> sendInvoicePrintEmail(@Body SendInvoicePrintEmailRequest request);

        @POST("Invoice/UpdateInvoicePrintRecord")
        Observable<ApiResponseBase> updateInvoicePrintRecord(@Body UpdateInvoicePrintRecordRequest request);

        /**
         * Takes the same UpdateInvoicesRequest as batchUpdateInvoice but posts to a different path
         * and parses UpdateInvoicesResponse. Choose between the two by the endpoint the server
         * expects, not by the request type.
         */
        @POST("Invoice/UpdateInvoices")
        Observable<UpdateInvoicesResponse> updateInvoices(@Body UpdateInvoicesRequest request);

        @POST("Invoice/CreateInvoiceByEmails")
        Observable<CreateInvoiceByEmailsResponse> createInvoiceByEmails(@Body CreateInvoiceByEmailsRequest request);

        @POST("Invoice/ExportInvoice")
        Observable<ExportInvoiceResponse> exportInvoice(@Body ExportInvoiceRequest request);

        @POST("Invoice/CreateInvoiceByPdfUrls")
        Observable<CreateInvoiceByPdfUrlsResponse> createInvoiceByPdfUrls(@Body CreateInvoiceByPdfUrlsRequest request);

        /**
         * Request and response types come from the requestmodel package rather than the request
         * and response packages most endpoints here use. Retrofit treats them the same way.
         */
        @POST("Invoice/CreateInvoiceByPdfStreams")
        Observable<CreateInvoiceByPdfStreamsResponse> createInvoiceByPdfStreams(@Body CreateInvoiceByPdfStreamsRequest request);

        @POST("Invoice/SubmitInvoices")
        Observable<ApiResponseBase> submitInvoices(@Body SubmitInvoicesRequest request);

        @POST("Invoice/ValidateInvoiceById")
        Observable<ValidateInvoiceByIdResponse> validateInvoiceById(@Body ValidateInvoiceByIdRequest request);

        /**
         * A RequestBody bypasses Retrofit's converter, so the caller must set its content type and
         * encoding, for example as a multipart body built with OkHttp. createInvoiceByPdf and
         * validateOpenInvoice take their body the same way.
         */
        @POST("Invoice/CreateInvoiceByImage")
        Observable<CreateInvoiceResponse> createInvoiceByImage(@Body RequestBody request);

        /**
         * Same request type as updateInvoices, but it uses the "BatchUpdateInvoice" path and
         * parses the answer as BatchUpdateInvoiceResponse.
         */
        @POST("Invoice/BatchUpdateInvoice")
        Observable<BatchUpdateInvoiceResponse> batchUpdateInvoice(@Body UpdateInvoicesRequest request);

        @POST("Invoice/CreateInvoiceByPdf")
        Observable<CreateInvoiceResponse> createInvoiceByPdf(@Body RequestBody request);

        /**
         * Posts to the same path as createInvoiceByImage, so both send identical requests. Only
         * the type the response body is parsed into differs: CreateInvoiceResponse1 instead of
         * CreateInvoiceResponse.
         */
        @POST("Invoice/CreateInvoiceByImage")
        Observable<CreateInvoiceResponse1> createInvoiceByImageResponse1(@Body RequestBody request);

        /**
         * This is the only endpoint here under "Open/". Its path is resolved from the same base
         * URL with that prefix. It takes a raw RequestBody and parses CreateInvoiceResponse, like
         * the create-by-image and create-by-PDF calls.
         */
        @POST("Open/Invoice/ValidateInvoice")
        Observable<CreateInvoiceResponse> validateOpenInvoice(@Body RequestBody request);
    }
}
