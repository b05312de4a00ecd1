package ltd.deepblue.eip.http.model.invoice;

import java.io.Serializable;
import java.util.List;

/** A list of invoices handed from one screen to another. */
public class InvoiceListModel implements Serializable {
    public List<InvoiceItemModel> DataList;

    public List<InvoiceItemModel> getDataList() {
        return DataList;
    }
}
