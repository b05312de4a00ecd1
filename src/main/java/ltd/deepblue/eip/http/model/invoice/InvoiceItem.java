/*
 * Holds one invoice as a serializable record with public fields, plus accessors that turn nulls
 * into display-ready defaults. Money fields are BigDecimal. The String setters parse through
 * double and fall back to zero. The getters print them either as plain text with a trailing .0 or
 * .00 removed, or as a floored yuan string with a 万 unit from 10000 up. The tax rate starts at
 * 0.09, and each rate helper first resets a null rate to zero. Category codes from
 * InvoiceItemModel decide the company label and paper status, and the validation name is looked up
 * in the SessionCache enum list.
 */
package ltd.deepblue.eip.http.model.invoice;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ltd.deepblue.eip.session.SessionCache;
import ltd.deepblue.eip.http.response.invoice.EnumTypeModel;

/**
 * 发票
 */

public class InvoiceItem implements Serializable {
    /**
     * Null means no amount; getAmount then gives "0", and getFAmount formats zero.
     */
    public BigDecimal Amount; //发票金额
    public String Contact;
    public boolean DisableEditAmount;//是否禁用发票金额
    public boolean DisableEditInvoiceCode;//是否禁用发票代码
    public boolean DisableEditInvoiceDate;//是否禁用开票日期
    public boolean DisableEditInvoiceNumber;//是否禁用发票号码
    // 邮件的一些相关字段
    public String EmailFromAddr;
    public String EmailFromName;
    public String EmailIcon;
    public String EmailSendTime;
    public String EmailSubject;
    public String EmailToAddr;
    public String EmailToName;

    public String EnterpriseId; //企业Id
    public String FileUrl;
    public boolean HadPrint;
    public boolean HasCodeInfo;//发票代码和发票号码是否都存在
    public String Id; //KeyID
    public String InvoiceCategory; //发票分类-注意，这个和发票分类编码InvoiceCategoryCode是对照关系
    public String InvoiceCategoryCode; //发票分类编码-注意，这个和发票分类InvoiceCategory是对照关系

    //发票大类目
    public String InvoiceCategoryType; //发票大分类
    public String SourceCategoryCode;

    public String InvoiceCheckCode; //发票校验码
    public String ShortInvoiceCheckCode; //发票校验码（短）
    public String InvoiceCheckType;

    public int InvoiceProperty; //发票属性
    public String InvoicePropertyName; //发票属性名

    public int InvoiceSource; //发票来源，参见 InvoiceSourceEnum
    public int InvoiceValidate; //发票真伪，参见 InvoiceValidateEnum
    public String InvoiceType; //发票类型
    public String InvoiceKind; //发票种类

    public BigDecimal TotalTaxPrice;
    public String Picture;//发票图片
    public int DeleteType;//是否已经删除的标记
    public String Destination;//终点
    public String Departure;//起点
    public String RecordDate; //记录日期

    /**
     * The values match the constants in InvoiceStatusEnum below.
     */
    public int Status; //发票状态：0-未使用，1-使用中，2-已使用
    public String StatusName; //发票状态描述

    public BigDecimal TotalPrice;
    public List<InvoiceProductInfo> InvoiceProducts; //发票产品信息
    /**
     * Boxed and uninitialised, so it may be null as well as true or false.
     */
    public Boolean IsRepeat; //是否重复
    public VehicleDetail VehicleDetail; //汽车票详情
    public String IDNumber;
    public String BankAccount; //开户银行和账户
    public String BuyerTaxCode; //购方税号
    public String Drawer; //销方开票人
    public String Checker; //销方复核人
    public String Payee; //销方收款人
    public String FuelPrice; //油费
    public String TicketPrice;//购票金额
    /**
     * Kept as text, and defaults to "1" rather than null.
     */
    public String InvoiceCount = "1";//发票数量
    public String InvoiceNumber;//发票号
    public String InvoiceCode;//发票代码
    public String InvoiceCompany;//发票公司
    public String InvoiceDate;//开票日期
    public String ProjectId;  //项目id
    public String TrainCode;//列车车次
    public String TrainNumber;
    public String TrainDeparture;//始发站
    public String TrainDestination;//目的地
    public String ProjectName; //项目名称
    public boolean IsAgency;//是否代开发票
    public String VerifyEnterpriseId;//查验成功的企业id
    public String FAmount;//格式化金额
    public int ShareStatus;//分享状态
    public String RelationInvoiceId;//电子发票id
    public String ThirdPartyType;//第三方类型

    public String Name;
    public String UserId;//用户id
    public String UserName;//用户名
    public String BuyContent; //购买内容
    public String InvoicePurpose; //发票用途
    public String InvoiceShareId; //发票分享id
    public String PrintingSerial;//印制序号
    public String RelationUserId;//发票关联用户id
    public String TaxpayerCode; //纳税人识别号
    public String InvoiceComment;//发票备注
    public String InvoiceFolderId; //发票归档id
    public String LastUpdatedDate;//发票最后更新时间
    public String TrainUserName;//乘坐人
    /**
     * Defaults to 0.09. Taxrate(), getRealTaxrate() and TaxrateFormat() each replace a null rate
     * with zero in this field before using it, so after any of them runs the field is no longer
     * null.
     */
    public BigDecimal Taxrate = new BigDecimal("0.09");//税率
    public String TotalTaxrate;//总税率
    public String BuyerContact;//购方地址

    public Boolean IsCompliance;//是否符合报销规则  true=合规，false=不合规
    /**
     * Read and written through isNew() and setNew() in InvoiceItemModel, so both classes share
     * this one flag.
     */
    public boolean IsNew = false;
    public String BuyerBankAccount;//购方开户银行及账户
    public String BuyerCompany;//购方开户公司

    public int getShareStatus() {
        return ShareStatus;
    }

    public void setShareStatus(int shareStatus) {
        ShareStatus = shareStatus;
    }

    public boolean getDisableEditAmount() {
        return DisableEditAmount;
    }

    public void setDisableEditAmount(boolean disableEditAmount) {
        DisableEditAmount = disableEditAmount;
    }

    public boolean getDisableEditInvoiceCode() {
        return DisableEditInvoiceCode;
    }

    public void setDisableEditInvoiceCode(boolean disableEditInvoiceCode) {
        DisableEditInvoiceCode = disableEditInvoiceCode;
    }

    public boolean getDisableEditInvoiceDate() {
        return DisableEditInvoiceDate;
    }

    public void setDisableEditInvoiceDate(boolean disableEditInvoiceDate) {
        DisableEditInvoiceDate = disableEditInvoiceDate;
    }

    public boolean getDisableEditInvoiceNumber() {
        return DisableEditInvoiceNumber;
    }

    public void setDisableEditInvoiceNumber(boolean disableEditInvoiceNumber) {
        DisableEditInvoiceNumber = disableEditInvoiceNumber;
    }

    /**
     * Formats Amount on each call, treating null as zero, and prefixes the yuan sign. For example,
     * Amount 1234.567 gives "￥1234.56" and 25000 gives "￥2.50万".
     */
    public String getFAmount() {
        //return Amount string + 格式化字段组成
        return "￥" + FAmount(Amount == null ? BigDecimal.ZERO : Amount);
    }

    public void setFAmount(String FAmount) {
        this.FAmount = FAmount;
    }

    /**
     * The argument must be non-null. The 10000 threshold is checked on the double value. At or
     * above it, the amount is divided by 10000, which always gives an exact BigDecimal, and is
     * shown with the 万 unit.
     */
    public String FAmount(BigDecimal Amount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // FLOOR truncates toward negative infinity instead of rounding. So 9.999 shows as 9.99,
        // and 123456.78 becomes 12.345678, printed as 12.34 before 万 is appended.
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        if (Amount.doubleValue() >= 10000) {
            String p3 = decimalFormat.format(Amount.divide(new BigDecimal(10000)));//format 返回的是字符串
            return p3 + "万";
        } else {
            return decimalFormat.format(Amount);//format 返回的是字符串
        }
    }

    /**
     * Codes stored in InvoiceSource. The values are not contiguous: -1 to 5, then 12.
     */
    public static class InvoiceSourceEnum {
        public static final int Scan_False = -1;
        public static final int NoLimit = 0;
        public static final int Scan = 1;
        public static final int PDF = 2;
        public static final int IMG = 3;
        public static final int ThirdParty = 4;
        public static final int WeChat = 5;
        public static final int SMS_Invoice = 12;//短信
    }

    /**
     * Codes stored in InvoiceValidate. getInvoiceValidateName resolves the display text from the
     * session enum list, not from these constants.
     */
    public static class InvoiceValidateEnum {
        public static final int CannotValidate = -1;
        public static final int NotValidated = 0;
        public static final int Really = 1;
        public static final int NotPass = 2;
        public static final int Different = 3;//图片识别与查验结果不一致
        public static final int Cancel = 4;//作废发票
    }

    /**
     * @see InvoiceItem#Status
     */
    public class InvoiceStatusEnum {
        /**
         * This is an inner class, but its constants are compile-time values, so
         * InvoiceItem.InvoiceStatusEnum.Used can be read without an instance.
         */
        public static final int NotUsed = 0;
        public static final int Using = 1;//发票使用中
        public static final int Used = 2;//发票已使用
    }

    /**
     * Returns the stored rate, first replacing null with zero in the field itself.
     */
    public BigDecimal Taxrate() {
        if (Taxrate == null) {
            Taxrate = new BigDecimal(0);
        }
        return Taxrate;
    }

    /**
     * Returns 1 plus the rate, so the default 0.09 gives 1.09. A null rate is stored as zero
     * first, which gives 1.
     */
    public BigDecimal getRealTaxrate() {
        if (Taxrate == null) {
            Taxrate = new BigDecimal(0);
        }
        return new BigDecimal(1).add(Taxrate);
    }

    /**
     * Renders the rate as a percentage without trailing zeros. 0.09 becomes 9.00, then "9%"; 0.125
     * gives "12.5%"; null gives "0%".
     */
    public String TaxrateFormat() {
        if (Taxrate == null) {
            Taxrate = new BigDecimal(0);
        }
        BigDecimal mTaxrate = Taxrate.multiply(BigDecimal.valueOf(100));   //  0.15 -> 15.00
        return mTaxrate.stripTrailingZeros().toPlainString() + "%";
    }

    /**
     * Equal only to the same object or to an InvoiceItemModel with the same Id, so a plain
     * InvoiceItem with an identical Id still compares false. The other object's Id goes through
     * getId(), which maps null to empty text, while this object's Id is used directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o instanceof InvoiceItemModel) {
            InvoiceItemModel other = (InvoiceItemModel) o;
            return this.Id.equals(other.getId());
        }

        return false;
    }

    // 去掉末尾的 .0 / .00
    public String getAmount() {
        if (Amount == null) {
            return "0";
        }

        // toPlainString avoids exponent notation, so a value held as 1E+3 prints as 1000.
        String amount = Amount.toPlainString();

        if (!TextUtils.isEmpty(amount)) {
            // Values set through setAmount pass through double, so "100" is stored as 100.0 and
            // prints as "100". A value such as 12.50 keeps its digits, since it ends in neither
            // suffix.
            if (amount.endsWith(".0")) {
                amount = amount.replace(".0", "");
            }

            // This check runs second and catches a text like 100.00, which the .0 test misses
            // because it ends in "00".
            if (amount.endsWith(".00")) {
                amount = amount.replace(".00", "");
            }
        }

        return amount;
    }

    /**
     * Applies the same null and suffix rules as getAmount to TotalTaxPrice.
     */
    public String getTotalTaxPrice() {
        if (TotalTaxPrice == null) {
            return "0";
        }

        String amount = TotalTaxPrice.toPlainString();

        if (!TextUtils.isEmpty(amount)) {
            if (amount.endsWith(".0")) {
                amount = amount.replace(".0", "");
            }

            if (amount.endsWith(".00")) {
                amount = amount.replace(".00", "");
            }
        }

        return amount;
    }

    /**
     * Applies the same null and suffix rules as getAmount to TotalPrice.
     */
    public String getTotalPrice() {
        if (TotalPrice == null) {
            return "0";
        }

        String amount = TotalPrice.toPlainString();

        if (!TextUtils.isEmpty(amount)) {
            if (amount.endsWith(".0")) {
                amount = amount.replace(".0", "");
            }

            if (amount.endsWith(".00")) {
                amount = amount.replace(".00", "");
            }
        }

        return amount;
    }

    /**
     * A null Id reads as empty text, and equals relies on this for the other object's Id.
     */
    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getRecordDate() {
        return RecordDate == null ? "" : RecordDate;
    }

    public void setRecordDate(String RecordDate) {
        this.RecordDate = RecordDate;
    }

    public String getBuyerTaxCode() {
        return BuyerTaxCode == null ? "" : BuyerTaxCode;
    }

    /**
     * Never returns null, so isPaperInvoice can compare the code without a null check.
     */
    public String getInvoiceCategoryCode() {
        return InvoiceCategoryCode == null ? "" : InvoiceCategoryCode;
    }

    public void setInvoiceCategoryCode(String InvoiceCategoryCode) {
        this.InvoiceCategoryCode = InvoiceCategoryCode;
    }

    public String getInvoiceKind() {
        return InvoiceKind == null ? "" : InvoiceKind;
    }

    public void setInvoiceKind(String InvoiceKind) {
        this.InvoiceKind = InvoiceKind;
    }

    public String getInvoiceCategory() {
        return InvoiceCategory == null ? "" : InvoiceCategory;
    }

    public void setInvoiceCategory(String InvoiceCategory) {
        this.InvoiceCategory = InvoiceCategory;
    }

    public String getStatusName() {
        return StatusName == null ? "" : StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public String getInvoiceDate() {
        return InvoiceDate == null ? "" : InvoiceDate;
    }

    public void setInvoiceDate(String InvoiceDate) {
        this.InvoiceDate = InvoiceDate;
    }

    public boolean getIsAgency() {//是否代开发票
        return IsAgency;
    }

    public void setIsAgency(boolean agency) {
        IsAgency = agency;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber == null ? "" : InvoiceNumber;
    }

    public void setInvoiceNumber(String InvoiceNumber) {
        this.InvoiceNumber = InvoiceNumber;
    }

    public String getInvoiceCode() {
        return InvoiceCode == null ? "" : InvoiceCode;
    }

    public void setInvoiceCode(String InvoiceCode) {
        this.InvoiceCode = InvoiceCode;
    }

    public String getInvoiceCheckCode() {
        return InvoiceCheckCode == null ? "" : InvoiceCheckCode;
    }

    public void setInvoiceCheckCode(String InvoiceCheckCode) {
        this.InvoiceCheckCode = InvoiceCheckCode;
    }

    // 火车票、出租车票、飞机票和定额发票显示发票分类
    public String getInvoiceCompany() {
        // Each test calls equals on the constant, so a null code is just a mismatch. For train,
        // taxi, plane and quota codes, InvoiceCompany is ignored. For example, code 900 with an
        // empty InvoiceCategory gives 纸质发票 even when a company name is set.
        if (InvoiceItemModel.InvoiceCategoryCodeEnum.TrainInvoice.equals(InvoiceCategoryCode)
                || InvoiceItemModel.InvoiceCategoryCodeEnum.TaxiInvoice.equals(InvoiceCategoryCode)
                || InvoiceItemModel.InvoiceCategoryCodeEnum.PlaneInvoice.equals(InvoiceCategoryCode)
                || InvoiceItemModel.InvoiceCategoryCodeEnum.QuotaInvoice.equals(InvoiceCategoryCode)) {
            if (TextUtils.isEmpty(InvoiceCategory)) {
                return "纸质发票";
            } else {
                return InvoiceCategory;
            }
        } else {
            if (TextUtils.isEmpty(InvoiceCompany)) {
                if (TextUtils.isEmpty(InvoiceCategory)) {
                    return "纸质发票";
                } else {
                    return InvoiceCategory;
                }
            } else {
                return InvoiceCompany;
            }
        }
    }

    public void setInvoiceCompany(String InvoiceCompany) {
        this.InvoiceCompany = InvoiceCompany;
    }

    public String getProjectId() {
        return ProjectId == null ? "" : ProjectId;
    }

    public void setProjectId(String ProjectId) {
        this.ProjectId = ProjectId;
    }

    public String getTrainCode() {
        return TrainCode == null ? "" : TrainCode;
    }

    public void setTrainCode(String TrainCode) {
        this.TrainCode = TrainCode;
    }

    public String getTrainNumber() {
        return TrainNumber == null ? "" : TrainNumber;
    }

    public void setTrainNumber(String TrainNumber) {
        this.TrainNumber = TrainNumber;
    }

    public String getTrainDeparture() {
        return TrainDeparture == null ? "" : TrainDeparture;
    }

    public void setTrainDeparture(String TrainDeparture) {
        this.TrainDeparture = TrainDeparture;
    }

    public String getTrainDestination() {
        return TrainDestination == null ? "" : TrainDestination;
    }

    public void setTrainDestination(String TrainDestination) {
        this.TrainDestination = TrainDestination;
    }

    public String getProjectName() {
        return ProjectName == null ? "" : ProjectName;
    }

    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Returns false only for the electronic code 10 and the financial code 899. Because
     * getInvoiceCategoryCode turns null into empty text, an unset code counts as paper.
     */
    public Boolean isPaperInvoice() {
        if (getInvoiceCategoryCode() != null) {
            return !(getInvoiceCategoryCode().equals(InvoiceItemModel.InvoiceCategoryCodeEnum.EInvoice) || getInvoiceCategoryCode().equals(InvoiceItemModel.InvoiceCategoryCodeEnum.FinancialInvoice));
        } else {
            return true;
        }
    }

    public String getFormatRecordDate() {

        return "新增日期:" + RecordDate;
    }

    /**
     * Keeps the first ten characters. Null returns null, and a text shorter than ten characters
     * throws StringIndexOutOfBoundsException.
     */
    public String getRecordDateFormat() {
        if (RecordDate == null) {
            return null;
        } else {
            return RecordDate.substring(0, 10);
        }
    }

    public String getTrainUserName() {
        return TrainUserName == null ? "" : TrainUserName;
    }

    public void setTrainUserName(String TrainUserName) {
        this.TrainUserName = TrainUserName;
    }

    public String getPicture() {
        return Picture == null ? "" : Picture;
    }

    public void setPicture(String Picture) {
        this.Picture = Picture;
    }

    public String getInvoiceType() {
        return InvoiceType == null ? "" : InvoiceType;
    }

    public void setInvoiceType(String type) {
        this.InvoiceType = type;
    }

    /**
     * Stores the number as decimal text, so -1 becomes "-1", the EMPTY_INVOICE_TYPE value that
     * InvoiceItemModel treats as no charge type.
     */
    public void setInvoiceType(int type) {
        this.InvoiceType = String.valueOf(type);
    }

    public String getEmailIcon() {
        return EmailIcon == null ? "" : EmailIcon;
    }

    public void setEmailIcon(String EmailIcon) {
        this.EmailIcon = EmailIcon;
    }

    public String getEmailSubject() {
        return EmailSubject == null ? "" : EmailSubject;
    }

    public String getEmailFromAddr() {
        return EmailFromAddr == null ? "" : EmailFromAddr;
    }

    public void setEmailFromAddr(String EmailFromAddr) {
        this.EmailFromAddr = EmailFromAddr;
    }

    public String getEmailFromName() {
        return EmailFromName == null ? "" : EmailFromName;
    }

    public void setEmailFromName(String EmailFromName) {
        this.EmailFromName = EmailFromName;
    }

    public String getEmailToAddr() {
        return EmailToAddr == null ? "" : EmailToAddr;
    }

    public void setEmailToAddr(String EmailToAddr) {
        this.EmailToAddr = EmailToAddr;
    }

    public String getEmailToName() {
        return EmailToName == null ? "" : EmailToName;
    }

    public void setEmailToName(String EmailToName) {
        this.EmailToName = EmailToName;
    }

    public String getEmailSendTime() {
        return EmailSendTime == null ? "" : EmailSendTime;
    }

    public void setEmailSubject(String EmailSubject) {
        this.EmailSubject = EmailSubject;
    }

    public void setEmailSendTime(String EmailSendTime) {
        this.EmailSendTime = EmailSendTime;
    }

    public String getInvoiceComment() {
        return InvoiceComment == null ? "" : InvoiceComment;
    }

    public void setInvoiceComment(String InvoiceComment) {
        this.InvoiceComment = InvoiceComment;
    }

    public String getFileUrl() {
        return FileUrl == null ? "" : FileUrl;
    }

    public void setFileUrl(String FileUrl) {
        this.FileUrl = FileUrl;
    }

    public boolean getHadPrint() {
        return HadPrint;
    }

    public void setHadPrint(boolean hadPrint) {
        HadPrint = hadPrint;
    }

    public String getInvoiceCategoryType() {
        return InvoiceCategoryType == null ? "1" : InvoiceCategoryType;  //InvoiceCategoryType 不该为空 为空则设置为普通发票
    }

    public void setInvoiceCategoryType(String InvoiceCategoryType) {
        this.InvoiceCategoryType = InvoiceCategoryType;
    }

    /**
     * The empty list returned for null is new on each call and is not stored, so adding to it does
     * not change this item.
     */
    public List<InvoiceProductInfo> getInvoiceProducts() {
        return InvoiceProducts == null ? new ArrayList<>() : InvoiceProducts;
    }

    public void setInvoiceProducts(List<InvoiceProductInfo> InvoiceProducts) {
        this.InvoiceProducts = InvoiceProducts;
    }

    public int getInvoiceProperty() {
        return InvoiceProperty;
    }

    public void setInvoiceProperty(int InvoiceProperty) {
        this.InvoiceProperty = InvoiceProperty;
    }

    public String getInvoicePropertyName() {
        return InvoicePropertyName == null ? "" : InvoicePropertyName;
    }

    public void setInvoicePropertyName(String InvoicePropertyName) {
        this.InvoicePropertyName = InvoicePropertyName;
    }

    public String getInvoiceShareId() {
        return InvoiceShareId == null ? "" : InvoiceShareId;
    }

    public String getInvoiceFolderId() {
        return InvoiceFolderId == null ? "" : InvoiceFolderId;
    }

    public void setInvoiceFolderId(String InvoiceFolderId) {
        this.InvoiceFolderId = InvoiceFolderId;
    }

    public String getInvoicePurpose() {
        return InvoicePurpose == null ? "" : InvoicePurpose;
    }

    public void setInvoicePurpose(String InvoicePurpose) {
        this.InvoicePurpose = InvoicePurpose;
    }

    public String getTaxpayerCode() {
        return TaxpayerCode == null ? "" : TaxpayerCode;
    }

    public String getUserId() {
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public VehicleDetail getVehicleDetail() {
        return VehicleDetail;
    }

    public void setVehicleDetail(VehicleDetail VehicleDetail) {
        this.VehicleDetail = VehicleDetail;
    }

    // 缩小货币符号和小数部分的字号
    public SpannableStringBuilder getSpannableFAount() {
        // getFAmount always starts with the yuan sign, so the first span shrinks exactly that
        // character.
        String ret_string = getFAmount();

        SpannableStringBuilder WordtoSpan = new SpannableStringBuilder(ret_string);
        WordtoSpan.setSpan(new RelativeSizeSpan(0.63f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span runs from just after the first '.' to the end. In "￥12.34万" it covers
        // "34万", and in "￥99.99" it covers only "99".
        WordtoSpan.setSpan(new RelativeSizeSpan(0.78f), ret_string.indexOf('.') + 1, ret_string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }

    // 当代码报错的时候允许捕获异常
    public void setAmount(String Amount) {
        try {
            // Parses through double, so "100" is stored as 100.0. Null, empty or non-numeric text
            // throws inside the try; the exception is printed and the value becomes zero.
            this.Amount = BigDecimal.valueOf(Double.valueOf(Amount));
        } catch (Exception e) {
            e.printStackTrace();
            this.Amount = BigDecimal.valueOf(0);
        }
    }

    // 当代码报错的时候允许捕获异常
    public void setTotalTaxPrice(String TotalTaxPrice) {
        try {
            // Uses the same double parsing and zero fallback as setAmount(String).
            this.TotalTaxPrice = BigDecimal.valueOf(Double.valueOf(TotalTaxPrice));
        } catch (Exception e) {
            e.printStackTrace();
            this.TotalTaxPrice = BigDecimal.valueOf(0);
        }
    }

    // 当代码报错的时候允许捕获异常
    public void setTotalPrice(String TotalPrice) {
        try {
            // Uses the same double parsing and zero fallback as setAmount(String).
            this.TotalPrice = BigDecimal.valueOf(Double.valueOf(TotalPrice));
        } catch (Exception e) {
            e.printStackTrace();
            this.TotalPrice = BigDecimal.valueOf(0);
        }
    }

    public void setAmount(Double Amount) {
        // There is no try here, so a null argument fails on unboxing with NullPointerException and
        // leaves Amount unchanged.
        this.Amount = BigDecimal.valueOf(Amount);
    }

    public void setInvoiceShareId(String InvoiceShareId) {
        this.InvoiceShareId = InvoiceShareId;
    }

    public void setHasCodeInfo(boolean hasCodeInfo) {
        HasCodeInfo = hasCodeInfo;
    }

    public boolean getHasCodeInfo() {
        return HasCodeInfo;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getStatus() {
        return Status;
    }

    public void setInvoiceValidate(int invoiceValidate) {
        InvoiceValidate = invoiceValidate;
    }

    public int getInvoiceValidate() {
        return InvoiceValidate;
    }

    public String getInvoiceValidateName() {
        // Scans the cached enum list in order, and the first entry whose Coded equals
        // InvoiceValidate supplies the name. Only when nothing matches does the fixed
        // unknown-status text come back.
        List<EnumTypeModel> enumTypeModels = SessionCache.getInstance().getEnumTypes();
        for (int i = 0; i < enumTypeModels.size(); i++) {
            EnumTypeModel enumTypeModel = enumTypeModels.get(i);
            if (this.getInvoiceValidate() == enumTypeModel.Coded) {
                return enumTypeModel.Name;
            }
        }

        return "未知状态";
    }

    //发票金额是否有效
    public Boolean isEmptyAmount() {
        // Returns true when getAmount yields a non-zero text. A null Amount gives "0" and so
        // false, while 12.5 gives true.
        String amount = getAmount();
        boolean noEmptyAmount = !(TextUtils.isEmpty(amount)
                || amount.equals("0")
                || amount.equals("0.")
                || amount.equals("0.0")
                || amount.equals("0.00")
        );

        return noEmptyAmount;
    }

    /**
     * Boxed, so it returns null when IsCompliance was never set, which is distinct from false.
     */
    public Boolean getCompliance() {
        return IsCompliance;
    }
}
