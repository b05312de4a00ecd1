package ltd.deepblue.eip.utils;

import java.util.regex.Pattern;

import ltd.deepblue.eip.http.response.GetCategoryMatchConfigResponse;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.utils.common.KeyValueStore;

/** The invoice category a code stands for, by the server's category match rules the app keeps. */
public class InvoiceCodeUtils {

    /** The category code of the first rule the invoice code matches; "" when none does or no rules are kept. */
    public static String getInvoiceType(String invoiceCode) {
        GetCategoryMatchConfigResponse config = GsonUtils.fromJson(
                KeyValueStore.getInstance().getString("GetCategoryMatchConfigResponse", null), GetCategoryMatchConfigResponse.class);
        if (config == null || config.getConfig() == null || config.getConfig().getCategoryMatchs() == null) {
            return "";
        }
        for (GetCategoryMatchConfigResponse.CategoryMatch match : config.getConfig().getCategoryMatchs()) {
            if (match.Regex != null && Pattern.matches(match.Regex, invoiceCode)) {
                return match.CategoryCode;
            }
        }
        return "";
    }
}
