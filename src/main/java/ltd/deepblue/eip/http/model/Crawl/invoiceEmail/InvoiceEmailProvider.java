package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;

public class InvoiceEmailProvider implements Serializable {
    public int AccountType;
    public String Name;
    public String Logo;
    public String SmallLogo;
    /** The bound account shown beside the provider (set by the screens, not sent by the server). */
    public String Account;
    public String AccountId;
    public String Host;
    public String Suffix;
    public String HelpUrl;
    /** The crawl task XML that imports this provider's mails. */
    public String CrawlConfig;
    /** The web sign-in page of the service and the login script run in it. */
    public String LoginUrl;
    public String JavaScript;

    public String getCrawlConfig() { return CrawlConfig; }
    public int getAccountType() { return AccountType; }
    public void setAccountType(int accountType) { AccountType = accountType; }
    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getLogo() { return Logo; }
    public void setLogo(String logo) { Logo = logo; }
    public String getHost() { return Host; }
    public void setHost(String host) { Host = host; }
    public String getSuffix() { return Suffix; }
    public void setSuffix(String suffix) { Suffix = suffix; }
    public String getHelpUrl() { return HelpUrl; }
    public void setHelpUrl(String helpUrl) { HelpUrl = helpUrl; }
    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getAccountId() { return AccountId; }
    public void setAccountId(String accountId) { AccountId = accountId; }
}
