/*
 * Bundles the filter, date-range, amount-range and sort settings for a query of deleted invoices,
 * as public fields with getter and setter pairs. GetDeleteInvoicesRequestBuilder fills only
 * PageName and Keyword. A request made only through that builder therefore has every other String
 * and BigDecimal field null and every int field 0.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.math.BigDecimal;
import ltd.deepblue.eip.http.request.base.BaseRequest;

public class GetDeleteInvoicesRequest extends BaseRequest {
    /**
     * PageName is one of only two fields the builder can set; every other field needs a setter or
     * a direct field write.
     */
    public String PageName;
    public String InvoiceFolderId;
    public String InvoiceFolderType;
    public String Keyword;
    /**
     * KeywordType is an int code paired with the Keyword text. Like every int field here, it is 0
     * when unset.
     */
    public int KeywordType;
    /**
     * DateMode is a String, unlike the int mode fields, so it is null rather than 0 when unset.
     */
    public String DateMode;
    /**
     * The four date bounds are plain Strings with no parsing or format check in this class. A
     * StartDate later than EndDate is kept exactly as given.
     */
    public String StartDate;
    public String EndDate;
    public String RecordStartDate;
    public String RecordEndDate;
    public int InvoiceStatus;
    public int HadPrint;
    /**
     * InvoiceProperty is a String here, while CreateInvoiceFromAlipayRequest declares a field of
     * the same name as an int. Values cannot move between the two without conversion.
     */
    public String InvoiceProperty;
    public String InvoiceTypeByCategory;
    public int InvoiceCategory;
    public int InvoicePurpose;
    /**
     * The amount bounds use BigDecimal for exact decimal values. Nothing here requires MinAmount
     * to be at most MaxAmount, and either bound may stay null.
     */
    public BigDecimal MaxAmount;
    public BigDecimal MinAmount;
    public String InvoiceKind;
    /**
     * SortMode is an int code that stays 0 when not set.
     */
    public int SortMode;

    public String getPageName() { return PageName; }
    public void setPageName(String pageName) { PageName = pageName; }
    public String getInvoiceFolderId() { return InvoiceFolderId; }
    public void setInvoiceFolderId(String invoiceFolderId) { InvoiceFolderId = invoiceFolderId; }
    public String getInvoiceFolderType() { return InvoiceFolderType; }
    public void setInvoiceFolderType(String invoiceFolderType) { InvoiceFolderType = invoiceFolderType; }
    public String getKeyword() { return Keyword; }
    public void setKeyword(String keyword) { Keyword = keyword; }
    public int getKeywordType() { return KeywordType; }
    public void setKeywordType(int keywordType) { KeywordType = keywordType; }
    public String getDateMode() { return DateMode; }
    public void setDateMode(String dateMode) { DateMode = dateMode; }
    public String getStartDate() { return StartDate; }
    public void setStartDate(String startDate) { StartDate = startDate; }
    public String getEndDate() { return EndDate; }
    public void setEndDate(String endDate) { EndDate = endDate; }
    public String getRecordStartDate() { return RecordStartDate; }
    public void setRecordStartDate(String recordStartDate) { RecordStartDate = recordStartDate; }
    public String getRecordEndDate() { return RecordEndDate; }
    public void setRecordEndDate(String recordEndDate) { RecordEndDate = recordEndDate; }
    public int getInvoiceStatus() { return InvoiceStatus; }
    public void setInvoiceStatus(int invoiceStatus) { InvoiceStatus = invoiceStatus; }
    public int getHadPrint() { return HadPrint; }
    public void setHadPrint(int hadPrint) { HadPrint = hadPrint; }
    public String getInvoiceProperty() { return InvoiceProperty; }
    public void setInvoiceProperty(String invoiceProperty) { InvoiceProperty = invoiceProperty; }
    public String getInvoiceTypeByCategory() { return InvoiceTypeByCategory; }
    public void setInvoiceTypeByCategory(String invoiceTypeByCategory) { InvoiceTypeByCategory = invoiceTypeByCategory; }
    public int getInvoiceCategory() { return InvoiceCategory; }
    public void setInvoiceCategory(int invoiceCategory) { InvoiceCategory = invoiceCategory; }
    public int getInvoicePurpose() { return InvoicePurpose; }
    public void setInvoicePurpose(int invoicePurpose) { InvoicePurpose = invoicePurpose; }
    public BigDecimal getMaxAmount() { return MaxAmount; }
    public void setMaxAmount(BigDecimal maxAmount) { MaxAmount = maxAmount; }
    public BigDecimal getMinAmount() { return MinAmount; }
    public void setMinAmount(BigDecimal minAmount) { MinAmount = minAmount; }
    public String getInvoiceKind() { return InvoiceKind; }
    public void setInvoiceKind(String invoiceKind) { InvoiceKind = invoiceKind; }
    public int getSortMode() { return SortMode; }
    public void setSortMode(int sortMode) { SortMode = sortMode; }
}
