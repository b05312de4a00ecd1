/*
 * A fluent builder that sets Barcode on one CreateInvoiceByCodeRequest. build returns that same
 * instance, so calling Barcode after build also changes the request already returned.
 */
package ltd.deepblue.eip.http.request.invoice.builder;

import ltd.deepblue.eip.http.request.invoice.CreateInvoiceByCodeRequest;

public class CreateInvoiceByCodeRequestBuilder {
    private final CreateInvoiceByCodeRequest request = new CreateInvoiceByCodeRequest();

    public CreateInvoiceByCodeRequestBuilder Barcode(String value) {
        request.Barcode = value;
        return this;
    }

    public CreateInvoiceByCodeRequest build() {
        return request;
    }
}
