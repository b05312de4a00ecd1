package ltd.deepblue.eip.http.request;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class InvoiceTitleRequest extends BaseRequest {
    public String Id;
    public String Name;
    public int UseType;
    public String TaxpayerCode;
    public String BankName;
    public String BankAccount;
    public String MobilePhone;
    public String TelPhone;
    public String Address;
    public String ReceiveEmail;
    public boolean IsDefault;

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
    public String getReceiveEmail() { return ReceiveEmail; }
    public void setReceiveEmail(String receiveEmail) { ReceiveEmail = receiveEmail; }
    public boolean getIsDefault() { return IsDefault; }
    public void setIsDefault(boolean isDefault) { IsDefault = isDefault; }
}
