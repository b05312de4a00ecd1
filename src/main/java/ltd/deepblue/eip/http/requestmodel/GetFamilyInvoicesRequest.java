package ltd.deepblue.eip.http.requestmodel;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetFamilyInvoicesRequest extends BaseRequest {
    public String UserId;
    public int PageIndex;
    public int PageSize;

    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public int getPageIndex() { return PageIndex; }
    public void setPageIndex(int pageIndex) { PageIndex = pageIndex; }
    public int getPageSize() { return PageSize; }
    public void setPageSize(int pageSize) { PageSize = pageSize; }
}
