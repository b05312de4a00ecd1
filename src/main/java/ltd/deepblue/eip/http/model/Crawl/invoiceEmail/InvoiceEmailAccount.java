/*
 * Serializable record of one invoice mailbox bound to a user. It holds ids, the Account and
 * FAccount strings, an int type, creation and update times, an auto-import flag, running totals,
 * the provider it belongs to and its crawl parameters. The setters store the nested provider and
 * parameter objects by reference, so a change through either handle shows in both.
 */
package ltd.deepblue.eip.http.model.Crawl.invoiceEmail;

import java.io.Serializable;
import java.math.BigDecimal;

public class InvoiceEmailAccount implements Serializable {
    public String Id;
    public String UserId;
    public String Account;
    public String FAccount;
    public int AccountType;
    /**
     * Times are kept as the strings received; nothing here parses or compares them.
     */
    public String CreateTime;
    public String LastUpdateTime;
    public boolean IsAutoImport;
    /**
     * A BigDecimal keeps exact decimal places for money. It is null, not zero, until set, so a
     * caller that sums it must check for null first.
     */
    public BigDecimal TotalAmount;
    /**
     * TotalCount is an int that defaults to 0, unlike TotalAmount, which defaults to null.
     */
    public int TotalCount;
    public InvoiceEmailProvider InvoiceEmailProvider;
    public CrawlAccountParamModel AccountParam;

    public String getId() { return Id; }
    public void setId(String id) { Id = id; }
    public String getUserId() { return UserId; }
    public void setUserId(String userId) { UserId = userId; }
    public String getAccount() { return Account; }
    public void setAccount(String account) { Account = account; }
    public String getFAccount() { return FAccount; }
    public void setFAccount(String fAccount) { FAccount = fAccount; }
    public int getAccountType() { return AccountType; }
    public void setAccountType(int accountType) { AccountType = accountType; }
    public String getCreateTime() { return CreateTime; }
    public void setCreateTime(String createTime) { CreateTime = createTime; }
    public String getLastUpdateTime() { return LastUpdateTime; }
    public void setLastUpdateTime(String lastUpdateTime) { LastUpdateTime = lastUpdateTime; }
    public boolean getIsAutoImport() { return IsAutoImport; }
    public void setIsAutoImport(boolean isAutoImport) { IsAutoImport = isAutoImport; }
    public BigDecimal getTotalAmount() { return TotalAmount; }
    public void setTotalAmount(BigDecimal totalAmount) { TotalAmount = totalAmount; }
    public int getTotalCount() { return TotalCount; }
    public void setTotalCount(int totalCount) { TotalCount = totalCount; }
    public InvoiceEmailProvider getInvoiceEmailProvider() { return InvoiceEmailProvider; }
    public void setInvoiceEmailProvider(InvoiceEmailProvider invoiceEmailProvider) { InvoiceEmailProvider = invoiceEmailProvider; }
    public CrawlAccountParamModel getAccountParam() { return AccountParam; }
    public void setAccountParam(CrawlAccountParamModel accountParam) { AccountParam = accountParam; }
}
