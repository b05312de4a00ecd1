/*
 * Fluent builder for NewDeleteInvoicesRequest that sets only the id list, the delete type and the
 * clear flag, on one instance it owns and returns from every build call. If the matching methods
 * are not called, IsClear stays false and DeleteType stays 0.
 */
package ltd.deepblue.eip.http.request.builder;

import java.util.List;
import ltd.deepblue.eip.http.request.NewDeleteInvoicesRequest;

public class NewDeleteInvoicesRequestBuilder {
    private final NewDeleteInvoicesRequest request = new NewDeleteInvoicesRequest();

    public NewDeleteInvoicesRequestBuilder Ids(List<String> value) {
        request.Ids = value;
        return this;
    }

    public NewDeleteInvoicesRequestBuilder DeleteType(int value) {
        request.DeleteType = value;
        return this;
    }

    public NewDeleteInvoicesRequestBuilder IsClear(boolean value) {
        request.IsClear = value;
        return this;
    }

    public NewDeleteInvoicesRequest build() {
        return request;
    }
}
