/*
 * Selects print records the same way as DeleteInvoicePrintRecordRequest, by Id, Ids or IsAll. It
 * adds a HadPrint value to write to the selected records.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.util.List;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class UpdateInvoicePrintRecordRequest extends BaseRequest {
    public String Id;
    public List<String> Ids;
    public boolean IsAll;
    /**
     * HadPrint is a boolean here, but GetDeleteInvoicesRequest declares HadPrint as an int, so
     * values cannot be assigned directly between the two.
     */
    public boolean HadPrint;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public List<String> getIds() { return Ids; }
    public void setIds(List<String> ids) { Ids = ids; }
    public boolean getIsAll() { return IsAll; }
    public void setIsAll(boolean isAll) { IsAll = isAll; }
    public boolean getHadPrint() { return HadPrint; }
    public void setHadPrint(boolean hadPrint) { HadPrint = hadPrint; }
}
