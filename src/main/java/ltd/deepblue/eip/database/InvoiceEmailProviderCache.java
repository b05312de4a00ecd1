/*
 * Keeps the list of invoice email providers as JSON in PageCache under "mailboxList".
 * saveProviders writes that JSON, and every reader parses it again on each call, with no copy held
 * in memory.
 */
package ltd.deepblue.eip.database;

import java.util.List;

import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailProvider;
import ltd.deepblue.eip.http.response.invoiceEmail.GetEmailProvidersResponse;

public class InvoiceEmailProviderCache {



    /**
     * Returns the first provider whose AccountType equals the argument, or null when the stored
     * list is missing, empty or has no match.
     */
    public static InvoiceEmailProvider getProviderByType(int accountType) {
        List<InvoiceEmailProvider> providers = GsonUtils.fromJsonArrayToList(
                PageCache.loadPage("mailboxList"),
                InvoiceEmailProvider.class);
        if (providers != null && providers.size() > 0) {
            for (final InvoiceEmailProvider provider : providers) {
                if (accountType == provider.AccountType) {
                    return provider;
                }
            }
        }
        return null;
    }

    /**
     * Does the same lookup as getProviderByType but yields only the name.
     */
    public static String getProviderName(int accountType) {
        List<InvoiceEmailProvider> providers = GsonUtils.fromJsonArrayToList(
                PageCache.loadPage("mailboxList"),
                InvoiceEmailProvider.class);
        if (providers != null && providers.size() > 0) {
            for (final InvoiceEmailProvider provider : providers) {
                if (accountType == provider.AccountType) {
                    return provider.getName();
                }
            }
        }
        return null;
    }


    /**
     * The parse result is returned unchecked, so callers get whatever GsonUtils yields when the
     * JSON is missing.
     */
    public static List<InvoiceEmailProvider> getProviders() {
        List<InvoiceEmailProvider> providers = GsonUtils.fromJsonArrayToList(
                PageCache.loadPage("mailboxList"),
                InvoiceEmailProvider.class);
        return providers;
    }


    public static void saveProviders(GetEmailProvidersResponse response) {
        PageCache.savePage("mailboxList", GsonUtils.toJson3(response.getData()));
    }
}
