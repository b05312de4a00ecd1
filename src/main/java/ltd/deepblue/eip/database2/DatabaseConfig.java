/*
 * Exposes the invoice search history table name as a static field; loading the class also looks up
 * three string resources through ResourceUtils.
 */
package ltd.deepblue.eip.database2;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.wallet.R;

public class DatabaseConfig {

    public static String invoiceSearchHistoryTable = "InvoiceSearchHistory";

    // 类加载时读取建表相关的字符串资源
    static {
        ResourceUtils.getString(R.string.createDBInfo);
        ResourceUtils.getString(R.string.createInvoiceSearchHistory);
        ResourceUtils.getString(R.string.UserConfig);
    }

    public DatabaseConfig() {
    }
}
