package ltd.deepblue.eip.http.model.invoice;

import java.util.List;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

/** The search page's hints: hot words (ContentType EnumType 12) and the user's own search history. */
public class HotWordAndInvoiceSearch extends ApiResponseBase {
    public List<String> hotWord;
    public List<String> invoiceSearch;
}
