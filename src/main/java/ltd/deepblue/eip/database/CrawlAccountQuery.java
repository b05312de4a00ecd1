/*
 * Reads and deletes rows of the CrawlAccount table keyed by Code, through the shared database from
 * SqliteDbHelper. The select text comes from two string resources, joined once when the class
 * loads.
 */
package ltd.deepblue.eip.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ltd.deepblue.eip.util.ResourceUtils;
import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.wallet.R;

public class CrawlAccountQuery {
    private static final String selectPart = ResourceUtils.getString(R.string.selectCrawlAccount);
    private static final String queryPart = ResourceUtils.getString(R.string.queryCrawlAccount);
    private static final String baseSql = selectPart + queryPart;
    public static String findAccountNameByCode(String code) {
        SQLiteDatabase database = SqliteDbHelper.getDatabase();
        // Only the first matching row is read. The value is its third column, as laid out by the
        // resource select, and it is null when no row has this code.
        Cursor cursor = database.rawQuery(baseSql + " where Code = ?", new String[]{code});
        String account = null;
        if(cursor.moveToNext()) {
            account = cursor.getString(2);
        }
        cursor.close();
        return account;
    }

    /** Removes the platform's bound account (the row of that code). */
    public static void deleteByCode(String code) {
        SqliteDbHelper.getDatabase().execSQL("delete from CrawlAccount where Code = ?", new Object[]{code});
    }
}
