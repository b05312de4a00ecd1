/*
 * Adds the details of one invoice title as six separate Strings: name, taxpayer code, bank name,
 * bank account, telephone and address. Each has its own getter and setter, and they share no
 * state.
 */
package ltd.deepblue.eip.http.response.InvoiceTitle;

import ltd.deepblue.eip.http.response.base.ApiResponseBase;

public class SearchInvoiceTitleDetailResponse extends ApiResponseBase {
    /**
     * Each of the six fields starts as null and stays null if never set, so callers check every
     * field on its own before use.
     */
    public String Name;
    public String TaxpayerCode;
    public String BankName;
    public String BankAccount;
    /**
     * The getter and setter names follow the field spelling TelPhone exactly.
     */
    public String TelPhone;
    public String Address;

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getTaxpayerCode() { return TaxpayerCode; }
    public void setTaxpayerCode(String taxpayerCode) { TaxpayerCode = taxpayerCode; }
    public String getBankName() { return BankName; }
    public void setBankName(String bankName) { BankName = bankName; }
    public String getBankAccount() { return BankAccount; }
    public void setBankAccount(String bankAccount) { BankAccount = bankAccount; }
    public String getTelPhone() { return TelPhone; }
    public void setTelPhone(String telPhone) { TelPhone = telPhone; }
    public String getAddress() { return Address; }
    public void setAddress(String address) { Address = address; }
}
