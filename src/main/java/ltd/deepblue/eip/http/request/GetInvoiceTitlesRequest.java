package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoiceTitlesRequest extends BaseRequest {
    public boolean LoadPerson;
    public boolean LoadEnterprise;

    public boolean getLoadPerson() { return LoadPerson; }
    public void setLoadPerson(boolean loadPerson) { LoadPerson = loadPerson; }
    public boolean getLoadEnterprise() { return LoadEnterprise; }
    public void setLoadEnterprise(boolean loadEnterprise) { LoadEnterprise = loadEnterprise; }
}
