package ltd.deepblue.eip.ui.adapter.entity.setting;

/**
 * A row of the new receive-invoice settings: a crawl platform (SpiderProvider) or a mailbox provider
 * (InvoiceEmailProvider), the account bound to it and whether the channel is on.
 */
public class ReceiveInvoiceProviderItem {
    private Object provider;
    private String account;
    private boolean checked;

    public Object getProvider() { return provider; }
    public void setProvider(Object provider) { this.provider = provider; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
