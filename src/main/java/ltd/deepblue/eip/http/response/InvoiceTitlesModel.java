/*
 * Holds one page of invoice titles plus the total record count. DataList starts as an empty
 * ArrayList, so it is non-null until setDataList replaces it, which may pass in null.
 */
package ltd.deepblue.eip.http.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;

public class InvoiceTitlesModel implements Serializable {

    private int TotalRecord;
    private List<InvoiceTitleModel> DataList = new ArrayList<>();

    public List<InvoiceTitleModel> getDataList() {
        return DataList;
    }

    public int getTotalRecord() {
        return TotalRecord;
    }

    public void setDataList(List<InvoiceTitleModel> data) {
        DataList = data;
    }

    public void setTotalRecord(int totalRecord) {
        TotalRecord = totalRecord;
    }
}
