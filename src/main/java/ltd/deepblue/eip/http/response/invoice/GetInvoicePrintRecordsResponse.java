/*
 * Adds a list of PrintRecord in Data, which has a getter but no setter, so it is filled through
 * the public field.
 */
package ltd.deepblue.eip.http.response.invoice;

import java.util.List;

import ltd.deepblue.eip.http.model.invoice.PrintRecord;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class GetInvoicePrintRecordsResponse extends ApiResponseBase {
    public List<PrintRecord> Data;

    public List<PrintRecord> getData() { return Data; }
}
