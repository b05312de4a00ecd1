/*
 * Request with two flags that choose whether person titles and enterprise titles are loaded; a
 * nested Builder sets them fluently.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoiceTitlesRequest extends BaseRequest {
    public boolean LoadPerson;
    public boolean LoadEnterprise;

    public boolean getLoadPerson() { return LoadPerson; }
    public void setLoadPerson(boolean loadPerson) { LoadPerson = loadPerson; }
    public boolean getLoadEnterprise() { return LoadEnterprise; }
    public void setLoadEnterprise(boolean loadEnterprise) { LoadEnterprise = loadEnterprise; }

    /**
     * Both flags start false, so a request built without calling either method asks for neither;
     * build hands back the one instance this builder owns.
     */
    public static final class Builder {
        private final GetInvoiceTitlesRequest request = new GetInvoiceTitlesRequest();

        public Builder LoadPerson(boolean val) { request.LoadPerson = val; return this; }
        public Builder LoadEnterprise(boolean val) { request.LoadEnterprise = val; return this; }
        public GetInvoiceTitlesRequest build() { return request; }
    }
}
