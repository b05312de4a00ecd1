/*
 * Requests a page of print records by PageIndex and PageSize. Both are ints that are 0 until set,
 * and this class does not fix whether PageIndex counts from 0 or 1.
 */
package ltd.deepblue.eip.http.request.invoice;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetInvoicePrintRecordsRequest extends BaseRequest {
    public int PageIndex;
    public int PageSize;

    public int getPageIndex() { return PageIndex; }
    public void setPageIndex(int pageIndex) { PageIndex = pageIndex; }
    public int getPageSize() { return PageSize; }
    public void setPageSize(int pageSize) { PageSize = pageSize; }
}
