/*
 * Paged request for invoices from a third-party source, chosen by an int type; the page index and
 * page size are plain ints that default to 0 when not set.
 */
package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetThirdPartyInvoicesRequest extends BaseRequest {
    public int PageIndex;
    public int PageSize;
    public int ThirdPartyType;

    public int getPageIndex() { return PageIndex; }
    public void setPageIndex(int pageIndex) { PageIndex = pageIndex; }
    public int getPageSize() { return PageSize; }
    public void setPageSize(int pageSize) { PageSize = pageSize; }
    public int getThirdPartyType() { return ThirdPartyType; }
    public void setThirdPartyType(int thirdPartyType) { ThirdPartyType = thirdPartyType; }
}
