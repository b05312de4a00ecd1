/*
 * Stores the given list in Ids by reference and returns the same request from every build call.
 * Changes made to that list after building therefore show up in the request.
 */
package ltd.deepblue.eip.http.request.invoice.builder;

import java.util.List;
import ltd.deepblue.eip.http.request.invoice.RestoreInvoicesRequest;

public class RestoreInvoicesRequestBuilder {
    private final RestoreInvoicesRequest request = new RestoreInvoicesRequest();

    public RestoreInvoicesRequestBuilder Ids(List<String> value) {
        request.Ids = value;
        return this;
    }

    public RestoreInvoicesRequest build() {
        return request;
    }
}
