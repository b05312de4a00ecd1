package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoicePrintRecordsResponse extends ApiResponseBase {
}
