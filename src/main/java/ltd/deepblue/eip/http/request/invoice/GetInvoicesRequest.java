/*
 * Holds the filters, sort, date range, amount range, keyword and paging values for an invoice list
 * query as public, mutable fields, most with plain getters and setters that only assign. A request
 * can be made two ways: the public no-arg constructor keeps the field defaults (InvoiceStatus -1,
 * HadPrint empty, PageIndex 1, PageSize 50), while the Builder passes its own values into a
 * private constructor that replaces them. Builder ints default to 0, so the two paths give
 * different requests when the same fields are left unset. Some fields are never set by the Builder
 * and are filled only by setters or direct assignment.
 */
package ltd.deepblue.eip.http.request.invoice;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Every field type here, whether int, String or BigDecimal, is itself serializable, so a request
 * can be serialized as a whole.
 */
public class GetInvoicesRequest implements Serializable {

    public int getInvoiceDateGroup() {
        return InvoiceDateGroup;
    }

    public void setInvoiceDateGroup(int invoiceDateGroup) {
        InvoiceDateGroup = invoiceDateGroup;
    }

    public int getInvoiceType() {
        return InvoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        InvoiceType = invoiceType;
    }

    public int getInvoiceStatus() {
        return InvoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        InvoiceStatus = invoiceStatus;
    }

    public int getInvoiceSource() {
        return InvoiceSource;
    }

    public void setInvoiceSource(int invoiceSource) {
        InvoiceSource = invoiceSource;
    }

    public String getInvoiceProperty() {
        return InvoiceProperty;
    }

    public void setInvoiceProperty(String invoiceProperty) {
        InvoiceProperty = invoiceProperty;
    }

    public int getInvoiceCategory() {
        return InvoiceCategory;
    }

    public void setInvoiceCategory(int invoiceCategory) {
        InvoiceCategory = invoiceCategory;
    }

    public int getInvoicePurpose() {
        return InvoicePurpose;
    }

    public void setInvoicePurpose(int invoicePurpose) {
        InvoicePurpose = invoicePurpose;
    }

    public int getSortMode() {
        return SortMode;
    }

    public void setSortMode(int sortMode) {
        SortMode = sortMode;
    }

    public String getDateMode() {
        return DateMode;
    }

    public void setDateMode(String dateMode) {
        DateMode = dateMode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int InvoiceDateGroup;// 开票时间分组
    public int InvoiceType;
    /**
     * The -1 holds only on the no-arg constructor path; a built request gets the builder's value,
     * which is 0 when unset.
     */
    public int InvoiceStatus = -1;  //发票状态
    /**
     * Empty string rather than null by default; the constructor decides when a built request keeps
     * it.
     */
    public String HadPrint = "";//是否已打印
    public int InvoiceSource;
    public String InvoiceProperty;
    public int InvoiceCategory;
    public int InvoicePurpose;   //发票用途
    public int SortMode;
    public String DateMode;      //时间段类型
    public String StartDate;
    public String EndDate;
    /**
     * Paging from the first page with 50 rows holds only for the no-arg constructor.
     */
    public int PageIndex = 1;
    public int PageSize = 50;
    public String Keyword;
    public String InvoiceFolderId; //文件夹ID
    /**
     * Not in the Builder and without accessors, so only direct assignment sets it; otherwise it
     * stays null.
     */
    public String InvoiceFolderType;
    public String InvoiceTypeByCategory;
    public String InvoiceKind;//发票类别
    public String PageName;
    public String MaxSequence;
    /**
     * Both bounds stay null unless set; BigDecimal is immutable, so sharing the builder's instance
     * lets nothing change the value afterward.
     */
    public BigDecimal MinAmount;
    public BigDecimal MaxAmount;

    /**
     * Each setter here only assigns, so calling it matches direct assignment. Every Builder value,
     * including zeros and nulls, overwrites the field initializers, except that a null HadPrint
     * keeps the empty string.
     */
    private GetInvoicesRequest(Builder builder) {
        // The Builder has no InvoiceDateGroup method, so this always copies 0.
        setInvoiceDateGroup(builder.InvoiceDateGroup);
        setInvoiceType(builder.InvoiceType);
        // Example: a builder without an InvoiceStatus call passes 0 here, replacing the -1
        // initializer.
        setInvoiceStatus(builder.InvoiceStatus);
        setInvoiceSource(builder.InvoiceSource);
        setInvoiceProperty(builder.InvoiceProperty);
        setInvoiceCategory(builder.InvoiceCategory);
        InvoicePurpose = builder.InvoicePurpose;
        setSortMode(builder.SortMode);
        setDateMode(builder.DateMode);
        // StartDate, EndDate and DateMode are plain strings copied as given; no date format is
        // parsed or checked here.
        setStartDate(builder.StartDate);
        EndDate = builder.EndDate;
        // With neither PageIndex nor PageSize set on the builder, a built request has page 0 and
        // size 0 rather than 1 and 50.
        setPageIndex(builder.PageIndex);
        setPageSize(builder.PageSize);
        setKeyword(builder.Keyword);
        setInvoiceFolderId(builder.InvoiceFolderId);
        // Only the String form arrives here; the Builder has no int variant like
        // setInvoiceTypeByCategory(int).
        InvoiceTypeByCategory = builder.InvoiceTypeByCategory;
        InvoiceKind = builder.InvoiceKind;
        setPageName(builder.PageName);
        MaxSequence = builder.MaxSequence;
        // Either amount may be null from the builder, and no order between the minimum and the
        // maximum is enforced.
        MinAmount = builder.MinAmount;
        MaxAmount = builder.MaxAmount;
        // The Builder has no KeywordType method, so this always copies 0; a nonzero value has to
        // be assigned after building.
        KeywordType = builder.KeywordType;
        KeywordTypeName = builder.KeywordTypeName;
        if (builder.HadPrint != null) {
            setHadPrint(builder.HadPrint);
        }
    }
    /**
     * The record dates are not copied by the Builder; they start null and change only through
     * their setters or direct writes.
     */
    public String RecordStartDate;
    public String RecordEndDate;

    /**
     * KeywordType and KeywordTypeName have no accessors, and KeywordTypeName is the only one of
     * the two the Builder can set.
     */
    public int KeywordType;
    public String KeywordTypeName;
    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getInvoiceFolderId() {
        return InvoiceFolderId;
    }

    public void setInvoiceFolderId(String invoiceFolderId) {
        InvoiceFolderId = invoiceFolderId;
    }

    public String getInvoiceTypeByCategory() {
        return InvoiceTypeByCategory;
    }

    public void setInvoiceTypeByCategory(String invoiceTypeByCategory) {
        InvoiceTypeByCategory = invoiceTypeByCategory;
    }

    /**
     * Stores the int as its decimal text, so 3 becomes "3" and -1 becomes "-1", replacing any
     * earlier String value.
     */
    public void setInvoiceTypeByCategory(int invoiceTypeByCategory) {
        InvoiceTypeByCategory = invoiceTypeByCategory + "";
    }

    public String getInvoiceKind() {
        return InvoiceKind;
    }

    public void setInvoiceKind(String invoiceKind) {
        InvoiceKind = invoiceKind;
    }

    public String getPageName() {
        return PageName;
    }

    public void setPageName(String pageName) {
        PageName = pageName;
    }

    public String getMaxSequence() {
        return MaxSequence;
    }

    public void setMaxSequence(String maxSequence) {
        MaxSequence = maxSequence;
    }

    public BigDecimal getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(BigDecimal minAmount) {
        MinAmount = minAmount;
    }

    public BigDecimal getMaxAmount() {
        return MaxAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        MaxAmount = maxAmount;
    }

    public String getRecordEndDate() {
        return RecordEndDate;
    }

    public void setRecordEndDate(String recordEndDate) {
        RecordEndDate = recordEndDate;
    }

    public String getRecordStartDate() {
        return RecordStartDate;
    }

    public void setRecordStartDate(String recordStartDate) {
        RecordStartDate = recordStartDate;
    }

    public String getHadPrint() {
        return HadPrint;
    }

    public void setHadPrint(String hadPrint) {
        HadPrint = hadPrint;
    }

    /**
     * Two fixed Chinese labels grouped as String constants.
     */
    public static class InvoiceTypeNameEnum {
        public static final String SpecialInvoice = "专用发票";
        public static final String NoSpecialInvoice = "非专用发票";
    }

    /**
     * The only way to keep the field initializer defaults; callers then fill fields by setter or
     * by direct assignment.
     */
    public GetInvoicesRequest() {
    }

    /**
     * Each method stores one value and returns this same builder for chaining. The methods cover
     * 22 of the 24 builder fields, since InvoiceDateGroup and KeywordType have none.
     */
    public final static class Builder {
        private int InvoiceDateGroup;
        private int InvoiceType;
        private int InvoiceStatus;
        private int InvoiceSource;
        private String InvoiceProperty;
        private int InvoiceCategory;
        private int InvoicePurpose;
        private int SortMode;
        private String DateMode;
        private String StartDate;
        private String EndDate;
        private int PageIndex;
        private int PageSize;
        private String Keyword;
        private String InvoiceFolderId;
        private String InvoiceTypeByCategory;
        private String InvoiceKind;
        private String PageName;
        private String MaxSequence;
        private BigDecimal MinAmount;
        private BigDecimal MaxAmount;
        private int KeywordType;
        private String KeywordTypeName;
        private String HadPrint;

        public Builder() {
        }

        public Builder DateMode(String val) {
            DateMode = val;
            return this;
        }

        public Builder EndDate(String val) {
            EndDate = val;
            return this;
        }

        public Builder InvoiceCategory(int val) {
            InvoiceCategory = val;
            return this;
        }

        public Builder InvoiceFolderId(String val) {
            InvoiceFolderId = val;
            return this;
        }

        public Builder InvoiceKind(String val) {
            InvoiceKind = val;
            return this;
        }

        public Builder InvoiceProperty(String val) {
            InvoiceProperty = val;
            return this;
        }

        public Builder InvoicePurpose(int val) {
            InvoicePurpose = val;
            return this;
        }

        public Builder InvoiceSource(int val) {
            InvoiceSource = val;
            return this;
        }

        public Builder InvoiceStatus(int val) {
            InvoiceStatus = val;
            return this;
        }

        public Builder InvoiceType(int val) {
            InvoiceType = val;
            return this;
        }
        public Builder InvoiceTypeByCategory(String val) {
            InvoiceTypeByCategory = val;
            return this;
        }

        public Builder Keyword(String val) {
            Keyword = val;
            return this;
        }

        public Builder KeywordTypeName(String val) {
            KeywordTypeName = val;
            return this;
        }

        public Builder MaxAmount(BigDecimal val) {
            MaxAmount = val;
            return this;
        }

        public Builder MaxSequence(String val) {
            MaxSequence = val;
            return this;
        }

        public Builder MinAmount(BigDecimal val) {
            MinAmount = val;
            return this;
        }

        public Builder PageIndex(int val) {
            PageIndex = val;
            return this;
        }

        public Builder PageName(String val) {
            PageName = val;
            return this;
        }

        public Builder PageSize(int val) {
            PageSize = val;
            return this;
        }

        public Builder SortMode(int val) {
            SortMode = val;
            return this;
        }

        public Builder HadPrint(String val) {
            HadPrint = val;
            return this;
        }

        public Builder StartDate(String val) {
            StartDate = val;
            return this;
        }

        /**
         * Each call makes a new request from the current builder values and leaves the builder
         * unchanged, so it can be adjusted, for example by raising PageIndex, and built again for
         * the next page.
         */
        public GetInvoicesRequest build() {
            return new GetInvoicesRequest(this);
        }
    }
}
