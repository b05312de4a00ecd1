/*
 * Extends the invoice record with list-display state and type metadata. It also defines the
 * category codes that InvoiceItem uses to pick company labels and decide paper status.
 * getFullChargeTypeName turns the inherited InvoiceType code into a readable charge type by
 * searching the two-level type tree held in SessionCache. When the code is -1 or is not found, it
 * returns the 无费用类型 label.
 */
package ltd.deepblue.eip.http.model.invoice;

import java.util.List;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.model.config.ChargeTypeModel;

/**
 * 发票
 */

public class InvoiceItemModel extends InvoiceItem {
    public String ChangeDate;
    public String ContentTypeId;

    /**
     * Reads the IsNew field declared in InvoiceItem, so this class and its parent share one flag.
     */
    public boolean isNew() {
        return IsNew;
    }

    public void setNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    public String InvoiceTypeName;
    public String InvoiceTypeParentId;
    public int LatestMode;
    public String PreviewImage;
    public boolean DisableCheck; // 是否禁止查验
    public String FormatDate;
    public String DisplayColor;// 发票类型对应的显示颜色
    public String DisplayShortName;// 发票类型对应的简称

    public String itemTitle = "";

    public int groupCount = 0;

    public Boolean isSelected = false;

    public int sourceType = 0;

    public String getInvoiceTypeName() {
        return InvoiceTypeName;
    }

    public void setInvoiceTypeName(String InvoiceTypeName) {
        this.InvoiceTypeName = InvoiceTypeName;
    }

    public String getInvoiceTypeParentId() {
        return InvoiceTypeParentId;
    }

    public void setInvoiceTypeParentId(String InvoiceTypeParentId) {
        this.InvoiceTypeParentId = InvoiceTypeParentId;
    }

    public String getLastUpdatedDate() {
        return LastUpdatedDate;
    }

    public void setLastUpdatedDate(String LastUpdatedDate) {
        this.LastUpdatedDate = LastUpdatedDate;
    }

    public int getLatestMode() {
        return LatestMode;
    }

    public void setLatestMode(int LatestMode) {
        this.LatestMode = LatestMode;
    }

    public String getPreviewImage() {
        return PreviewImage;
    }

    public void setPreviewImage(String PreviewImage) {
        this.PreviewImage = PreviewImage;
    }

    public boolean getDisableCheck() {
        return DisableCheck;
    }

    public void setDisableCheck(boolean DisableCheck) {
        this.DisableCheck = DisableCheck;
    }

    public String getFormatDate() {
        return FormatDate;
    }

    public void setFormatDate(String FormatDate) {
        this.FormatDate = FormatDate;
    }

    public String getDisplayColor() {
        return DisplayColor;
    }

    public void setDisplayColor(String DisplayColor) {
        this.DisplayColor = DisplayColor;
    }

    public String getDisplayShortName() {
        return DisplayShortName;
    }

    public void setDisplayShortName(String DisplayShortName) {
        this.DisplayShortName = DisplayShortName;
    }

    //获取费用类型名称 全称 如 差旅费 - 住宿费
    public String getFullChargeTypeName() {
        if (this.getInvoiceType() == null) {
            return "无费用类型";
        }

        if (this.getInvoiceType().equals(EMPTY_INVOICE_TYPE)) {
            return "无费用类型";
        }

        // Searches only the children of each top-level type, in list order, and the first child
        // whose code equals InvoiceType wins. The parent's abbreviation and the child's name are
        // joined with a bare hyphen, so 差旅费 and 住宿费 give 差旅费-住宿费. Top-level codes themselves are
        // never matched.
        List<ChargeTypeModel> invoiceTypesInfo = SessionCache.getInstance().getInvoiceTypes().Data;
        for (int i = 0; i < invoiceTypesInfo.size(); i++) {
            List<ChargeTypeModel> invoiceTypes = invoiceTypesInfo.get(i).Children;
            for (int j = 0; j < invoiceTypes.size(); j++) {
                if (this.getInvoiceType().equals(invoiceTypes.get(j).getCoded())) {
                    return invoiceTypesInfo.get(i).getAbbreviation() + "-" + invoiceTypes.get(j).getName();
                }
            }
        }

        return "无费用类型";
    }

    /**
     * Codes are compared as text, so 01 and 1 differ. InvoiceItem reads the train, taxi, plane,
     * quota, electronic and financial codes in getInvoiceCompany and isPaperInvoice.
     */
    public static final class InvoiceCategoryCodeEnum {
        public static final String FinancialInvoice = "899"; //财政电子发票
        public static final String EInvoice = "10";//电子发票
        public static final String QuotaInvoice = "898";//定额发票
        public static final String TrainInvoice = "900"; //火车票发票
        public static final String TaxiInvoice = "901"; //出租车发票
        public static final String PlaneInvoice = "902"; //飞机票发票
        public static final String SpecialInvoice = "01"; //专用发票
        public static final String VehicleInvoice = "03";//机动车发票
        public static final String UniversalMachinePrintingInvoice = "903";//通用机打发票
        public static final String DefaultInvoice = "999";//缺省发票
        public static final String OrdinaryInvoice = "04";//普通发票
        public static final String RollInvoice = "11";

    }

    /**
     * setInvoiceType(-1) produces this code, and getFullChargeTypeName treats it as having no
     * charge type.
     */
    public static final String EMPTY_INVOICE_TYPE = "-1";
    /**
     * Holds the same text as the fallback that getFullChargeTypeName returns.
     */
    public static final String EMPTY_INVOICE_NAME = "无费用类型";

    public static final String PAPER_TYPE_INVOICE_CATEGORY = "111";//纸质类型发票
}
