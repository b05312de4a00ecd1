/*
 * Serializable description of one crawlable platform as the server offers it: code, name, three
 * logo sizes, a description, a sort value, the login page, the crawl config, the invoice url and
 * the crawl type. CrawlCommon's constructor copies nine of these fields into a crawl settings
 * object. The accessors read and write the public fields with no checks.
 */
package ltd.deepblue.eip.http.model.Crawl.Spider;

import java.io.Serializable;

public class SpiderProvider implements Serializable {
    public String Code;
    public String Name;
    public String Logo;
    public String LargeLogo;
    public String SmallLogo;
    public String Description;
    /**
     * A plain int with no range check; when the server omits it, it stays 0.
     */
    public int Sort;
    public String LoginUrl;
    public String CrawlConfig;
    public String MakeInvoiceUrl;
    /**
     * Passed unchanged into CrawlCommon; nothing in this class interprets its values.
     */
    public int CrawlType;
    /** The account bound to this platform on this device (not sent by the server). */
    public String Account;
    /** The login script run in the platform's sign-in page. */
    public String JavaScript;

    public String getCode() { return Code; }
    public void setCode(String code) { Code = code; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getLogo() { return Logo; }
    public void setLogo(String logo) { Logo = logo; }
    public String getLargeLogo() { return LargeLogo; }
    public void setLargeLogo(String largeLogo) { LargeLogo = largeLogo; }
    public String getDescription() { return Description; }
    public void setDescription(String description) { Description = description; }
    public int getSort() { return Sort; }
    public void setSort(int sort) { Sort = sort; }
    public String getLoginUrl() { return LoginUrl; }
    public void setLoginUrl(String loginUrl) { LoginUrl = loginUrl; }
    public String getCrawlConfig() { return CrawlConfig; }
    public void setCrawlConfig(String crawlConfig) { CrawlConfig = crawlConfig; }
    public String getMakeInvoiceUrl() { return MakeInvoiceUrl; }
    public void setMakeInvoiceUrl(String makeInvoiceUrl) { MakeInvoiceUrl = makeInvoiceUrl; }
    public int getCrawlType() { return CrawlType; }
    public void setCrawlType(int crawlType) { CrawlType = crawlType; }
}
