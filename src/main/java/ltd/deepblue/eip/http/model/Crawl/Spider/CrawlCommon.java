/*
 * Serializable crawl settings for one platform: its code and name, its logos, the login page and
 * script, the crawl config and invoice url, plus account credentials. The SpiderProvider
 * constructor copies the nine platform fields. Account, AccountPassWord and otherParam stay null
 * until set afterwards. Description, Sort, SmallLogo and Account from SpiderProvider are not
 * carried over.
 */
package ltd.deepblue.eip.http.model.Crawl.Spider;

import java.io.Serializable;

public class CrawlCommon implements Serializable {
    public String Code;
    public String Name;
    public String LargeLogo;
    public String Logo;
    public String Account;
    public String AccountPassWord;
    public int CrawlType;
    public String MakeInvoiceUrl;
    public String CrawlConfig;
    public String LoginUrl;
    public String JavaScript;
    public String otherParam;

    /**
     * Empty instance with every string null and CrawlType 0, to be filled field by field.
     */
    public CrawlCommon() {
    }

    /** The crawl of one of the platforms the server offers. */
    public CrawlCommon(SpiderProvider provider) {
        // Reads provider with no null check, so a null provider throws NullPointerException. The
        // copied strings are shared with the provider, and CrawlType is copied by value.
        Code = provider.Code;
        Name = provider.Name;
        Logo = provider.Logo;
        LargeLogo = provider.LargeLogo;
        LoginUrl = provider.LoginUrl;
        CrawlConfig = provider.CrawlConfig;
        MakeInvoiceUrl = provider.MakeInvoiceUrl;
        CrawlType = provider.CrawlType;
        JavaScript = provider.JavaScript;
    }

    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getLargeLogo() { return LargeLogo; }
    public void setLargeLogo(String largeLogo) { LargeLogo = largeLogo; }
    public String getLogo() { return Logo; }
    public void setLogo(String logo) { Logo = logo; }
    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getAccountPassWord() { return AccountPassWord; }
    public void setAccountPassWord(String accountPassWord) { AccountPassWord = accountPassWord; }
    public int getCrawlType() { return CrawlType; }
    public void setCrawlType(int crawlType) { CrawlType = crawlType; }
    public String getMakeInvoiceUrl() { return MakeInvoiceUrl; }
    public void setMakeInvoiceUrl(String makeInvoiceUrl) { MakeInvoiceUrl = makeInvoiceUrl; }
    public String getCrawlConfig() { return CrawlConfig; }
    public void setCrawlConfig(String crawlConfig) { CrawlConfig = crawlConfig; }
    public String getLoginUrl() { return LoginUrl; }
    public void setLoginUrl(String loginUrl) { LoginUrl = loginUrl; }
}
