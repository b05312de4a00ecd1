/*
 * Request that binds an account for crawling: a string code, plus the account name and password to
 * bind, all null until set.
 */
package ltd.deepblue.eip.http.request.Spider;

import ltd.deepblue.eip.http.request.base.BaseRequest;

public class BindCrawlAccountRequest extends BaseRequest {
    public String Code;
    public String Account;
    public String Password;

    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
}
