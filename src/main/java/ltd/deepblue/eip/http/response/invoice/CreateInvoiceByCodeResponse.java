/*
 * Carries the result of creating an invoice from a code: the invoice item in Data, an int
 * CodeType, and several optional payloads such as a merchant form, an invoice title or an
 * enterprise binding.
 */
package ltd.deepblue.eip.http.response.invoice;

import ltd.deepblue.eip.http.model.InvoiceTitle.InvoiceTitleModel;
import ltd.deepblue.eip.http.model.invoice.CreateInvoiceItem;
import ltd.deepblue.eip.http.model.invoice.MerchantFormModel;
import ltd.deepblue.eip.http.response.BindEnterpriseResult;
import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class CreateInvoiceByCodeResponse extends ApiResponseBase {

    public CreateInvoiceItem Data;

    public CreateInvoiceItem getData() {
        return Data;
    }

    public void setData(CreateInvoiceItem data) {
        Data = data;
    }

    public int CodeType;
    public String Source;
    public MerchantFormModel MerchantForm;
    public InvoiceTitleModel InvoiceTitle;
    public BindEnterpriseResult BindEnterpriseResult;

    /**
     * Lists the int values, 0 through 6, that CodeType can be matched against. The constants are
     * static, so code reads them as CodeTypeEnum.Invoice without an outer instance even though
     * this is an inner class.
     */
    public class CodeTypeEnum {
        public final static int InvoiceTitle = 3;
        public final static int Invoice = 0;
        public final static int String = 1;
        public final static int Url = 2;
        public final static int MakeInvoice = 4;
        public final static int InnerUrl = 5;
        public final static int BindVenderEnterprise = 6;
    }
}
