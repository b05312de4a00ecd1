/*
 * Serializable crawl account parameters: account, password, an extra parameter string and cookies,
 * with plain accessors.
 */
package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;

public class CrawlAccountParamModel implements Serializable {
    public String Account;
    public String Password;
    public String OtherParam;
    public String Cookies;

    /**
     * Empty instance with all four fields null.
     */
    public CrawlAccountParamModel() {
    }

    /**
     * Sets only the password and the extra parameter; Account and Cookies stay null until their
     * setters run.
     */
    public CrawlAccountParamModel(String password, String otherParam) {
        Password = password;
        OtherParam = otherParam;
    }

    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getPassword() { return Password; }
    public void setPassword(String password) { Password = password; }
    public String getOtherParam() { return OtherParam; }
    public void setOtherParam(String otherParam) { OtherParam = otherParam; }
    public String getCookies() { return Cookies; }
    public void setCookies(String cookies) { Cookies = cookies; }
}
