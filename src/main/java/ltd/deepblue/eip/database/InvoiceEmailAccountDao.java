/*
 * Reads invoice email accounts from SQLite, using SQL text held in string resources, and fills
 * each account with totals, a provider and crawl parameters from other stores. Every lookup builds
 * its query from the shared select-plus-from prefix and may append a where clause. It then passes
 * the cursor to readAccounts, which maps columns by position, closes the cursor and sorts by
 * creation time. Single-result lookups take the first element of that sorted list, so when several
 * rows match, the earliest-created account wins.
 */
package ltd.deepblue.eip.database;

import com.orhanobut.logger.Logger;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.http.model.Crawl.invoiceEmail.InvoiceEmailAccount;
import ltd.deepblue.wallet.R;

public class InvoiceEmailAccountDao {

    private static final String selectColumns = ResourceUtils.getString(R.string.selectInvoiceMailAccount);
    private static final String queryBase = ResourceUtils.getString(R.string.queryInvoiceEmailAccountBase);
    /**
     * Lookups append " where ..." directly to this, so the combined text must form a query that
     * has no where clause of its own.
     */
    private static final String baseQuery = selectColumns + queryBase;
    private static final String deleteQuery = ResourceUtils.getString(R.string.deleteInvoiceEmailAccount);


    @NonNull
    public static List<InvoiceEmailAccount> getAllAccounts() {
        String expression = baseQuery;
        Logger.d(expression);
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(expression, new String[]{});
        return readAccounts(cursor);
    }

    /**
     * An empty or null id gives null, and so do a query that throws and a query with no matching
     * row.
     */
    public static InvoiceEmailAccount getAccountById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        String expression = baseQuery + " where Id = ?";
        Logger.d(expression);
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(expression, new String[]{id});
        } catch (Exception e) {
            return null;
        }
        List<InvoiceEmailAccount> list = readAccounts(cursor);
        if (list.size() > 0 && list.get(0) != null) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The argument is matched against the Account column and the matching row's Id is returned;
     * empty input or no match gives "".
     */
    public static String getAccountIdByAccount(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        String expression = baseQuery + " where Account = ?";
        Logger.d(expression);
        Cursor cursor = SqliteDbHelper.getDatabase().rawQuery(expression, new String[]{id});
        List<InvoiceEmailAccount> list = readAccounts(cursor);
        if (list.size() > 0 && list.get(0) != null) {
            return list.get(0).getId();
        }
        return "";
    }


    /**
     * 按邮箱地址查询发票邮箱帐号
     */
    @Nullable
    public static InvoiceEmailAccount getAccountByEmail(String invoiceMailNum) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        String expression = baseQuery + " where Account = ?";
        Logger.d(expression);
        Cursor cursor = null;
        try {
            // A null address cannot be bound, so the call throws inside the try and the method
            // returns null.
            cursor = database.rawQuery(expression, new String[]{invoiceMailNum});
        } catch (Exception e) {
            return null;
        }
        List<InvoiceEmailAccount> list = readAccounts(cursor);
        if (list.size() > 0 && list.get(0) != null) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Column indexes 0 to 7 must follow the order in the select resource; reading a column by the
     * wrong index would fill the wrong field.
     */
    private static List<InvoiceEmailAccount> readAccounts(Cursor cursor) {
        List<InvoiceEmailAccount> list = new ArrayList<InvoiceEmailAccount>();
        while (cursor.moveToNext()) {
            InvoiceEmailAccount item = new InvoiceEmailAccount();
            item.Id = cursor.getString(0);
            item.UserId = cursor.getString(1);
            item.Account = cursor.getString(2);
            item.FAccount = cursor.getString(3);
            item.AccountType = cursor.getInt(4);
            item.CreateTime = cursor.getString(5);
            item.LastUpdateTime = cursor.getString(6);
            item.IsAutoImport = cursor.getInt(7) == 1;

            // 另外读取
            item.TotalAmount = InvoiceQuery.sumEmailInvoiceAmount(item.Account);
            item.TotalCount = InvoiceQuery.countInvoicesByEmail(item.Account);
            item.InvoiceEmailProvider = InvoiceEmailProviderCache.getProviderByType(item.AccountType);
            item.AccountParam = CrawlAccountStore.getAccountParam(item.Id);
            list.add(item);
        }
        // The cursor is closed before sorting, so callers need not close it.
        cursor.close();
        sortByCreateTime(list);
        return list;

    }

    /**
     * Sorts ascending by CreateTime, parsed as yyyy-MM-dd HH:mm:ss; if either value fails to
     * parse, the pair compares equal.
     */
    private static void sortByCreateTime(List<InvoiceEmailAccount> list) {
        Collections.sort(list, new Comparator<InvoiceEmailAccount>() {

            @Override
            public int compare(InvoiceEmailAccount x1, InvoiceEmailAccount x2) {
                SimpleDateFormat simple=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date date1=simple.parse(x1.getCreateTime());
                    Date date2=simple.parse(x2.getCreateTime());
                    return Long.compare(date1.getTime(), date2.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }
}
