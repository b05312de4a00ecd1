/*
 * Registers a mail account from an Account name, a Password, an int AccountType, a free-form
 * OtherParam string and an IsAutoImport flag, each readable through a getter.
 */
package ltd.deepblue.eip.http.request.invoiceEmail;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class CreateEmailAccountRequest extends BaseRequest {
    public String Account;
    public String Password;
    /**
     * AccountType is an int code that is 0 when not set.
     */
    public int AccountType;
    public String OtherParam;
    /**
     * IsAutoImport is a primitive, so it is false unless the caller sets it.
     */
    public boolean IsAutoImport;

    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
    public int getAccountType() { return AccountType; }
    public void setAccountType(int accountType) { AccountType = accountType; }
    public String getOtherParam() { return OtherParam; }
    public void setOtherParam(String otherParam) { OtherParam = otherParam; }
    public boolean getIsAutoImport() { return IsAutoImport; }
    public void setIsAutoImport(boolean isAutoImport) { IsAutoImport = isAutoImport; }
}
