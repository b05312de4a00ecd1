/*
 * A fluent builder over a single GetDeleteInvoicesRequest that exposes only PageName and Keyword.
 * Every build call returns the same object, so two results share state and later setter calls
 * change both.
 */
package ltd.deepblue.eip.http.request.invoice.builder;

import ltd.deepblue.eip.http.request.invoice.GetDeleteInvoicesRequest;

public class GetDeleteInvoicesRequestBuilder {
    private final GetDeleteInvoicesRequest request = new GetDeleteInvoicesRequest();

    public GetDeleteInvoicesRequestBuilder PageName(String value) {
        request.PageName = value;
        return this;
    }

    public GetDeleteInvoicesRequestBuilder Keyword(String value) {
        request.Keyword = value;
        return this;
    }

    public GetDeleteInvoicesRequest build() {
        return request;
    }
}
