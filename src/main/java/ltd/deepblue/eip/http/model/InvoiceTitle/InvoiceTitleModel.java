/*
 * Holds one invoice title with its tax, bank, contact, barcode and mail details, a default flag, a
 * remark and a code. Every field but EnterpriseId has a getter and setter; EnterpriseId is read
 * and written only as a public field. isEnterpriseInvoiceTitle gives true only when EnterpriseId
 * is non-null and non-empty. IsDefault has two readers, getIsDefault and isDefault.
 */
package ltd.deepblue.eip.http.model.InvoiceTitle;

import java.io.Serializable;

public class InvoiceTitleModel implements Serializable {
    public String Id;
    public String Name;
    /**
     * An int code that is 0 when never set; no range is checked here.
     */
    public int UseType;
    public String TaxpayerCode;
    public String BankName;
    public String BankAccount;
    public String MobilePhone;
    public String TelPhone;
    public String Address;
    public String Barcode;
    public String BarcodeImage;
    public String ReceiveEmail;
    /**
     * False until set, and read by both getIsDefault and isDefault below, which return the same
     * value.
     */
    public boolean IsDefault;
    public String Remark;
    public String Code;
    /** Set on a title that an enterprise keeps for its members. */
    public String EnterpriseId;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public int getUseType() { return UseType; }
    public void setUseType(int useType) { UseType = useType; }
    public String getTaxpayerCode() { return TaxpayerCode; }
    public void setTaxpayerCode(String taxpayerCode) { TaxpayerCode = taxpayerCode; }
    public String getBankName() { return BankName; }
    public void setBankName(String bankName) { BankName = bankName; }
    public String getBankAccount() { return BankAccount; }
    public void setBankAccount(String bankAccount) { BankAccount = bankAccount; }
    public String getMobilePhone() { return MobilePhone; }
    public void setMobilePhone(String mobilePhone) { MobilePhone = mobilePhone; }
    public String getTelPhone() { return TelPhone; }
    public void setTelPhone(String telPhone) { TelPhone = telPhone; }
    public String getAddress() { return Address; }
    public void setAddress(String address) { Address = address; }
    public String getBarcode() { return Barcode; }
    public void setBarcode(String barcode) { Barcode = barcode; }
    public String getBarcodeImage() { return BarcodeImage; }
    public void setBarcodeImage(String barcodeImage) { BarcodeImage = barcodeImage; }
    public String getReceiveEmail() { return ReceiveEmail; }
    public void setReceiveEmail(String receiveEmail) { ReceiveEmail = receiveEmail; }
    public boolean getIsDefault() { return IsDefault; }
    public void setIsDefault(boolean isDefault) { IsDefault = isDefault; }
    public String getRemark() { return Remark; }
    public void setRemark(String remark) { Remark = remark; }
    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }

    /**
     * Reads IsDefault just as getIsDefault does; if either reader's logic changes, change the
     * other too, or callers of the two will see different answers.
     */
    public boolean isDefault() { return IsDefault; }

    /** A title that an enterprise keeps for its members (the user can't delete it). */
    public boolean isEnterpriseInvoiceTitle() { return EnterpriseId != null && !EnterpriseId.isEmpty(); }
}
