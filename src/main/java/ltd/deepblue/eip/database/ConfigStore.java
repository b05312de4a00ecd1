/*
 * Keeps per-user string settings in the Config table's Name/Value rows, with a process-wide map in
 * front so that a key with a non-null value is read from SQLite at most once. The getters and
 * setters prefix each key with the session's user key before going through the cache and the
 * database, so the settings of different users never share a row.
 */
package ltd.deepblue.eip.database;

import app.task.model.CrawlPeriod;

import android.database.Cursor;
import android.database.SQLException;

import java.util.concurrent.ConcurrentHashMap;

import ltd.deepblue.eip.database2.SqliteDbHelper;
import ltd.deepblue.eip.session.SessionCache;

public class ConfigStore {

    /**
     * Static and concurrent, shared by all users; it holds only non-null values because
     * ConcurrentHashMap rejects null.
     */
    private static ConcurrentHashMap<String, String> valueCache = new ConcurrentHashMap<String, String>();

    /**
     * A cache hit skips the database; a missing row or a NULL Value returns def without caching,
     * so the next call queries again.
     */
    private static String queryConfig(String key, String def) {
        String value = valueCache.get(key);
        if (value != null) {
            return value;
        }
        Cursor cursor;
        try {
            cursor = SqliteDbHelper.getDatabase().rawQuery("select Value from Config where Name=?", new String[]{key});
            if (cursor.moveToNext()) {
                value = cursor.getString(0);
                if (value != null) {
                    valueCache.put(key, value);
                    def = value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return def;
        }
        try {
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    private static String getScopedConfig(String key, String def) {
        // For example, user key "u1" and key "PrintSheetEmail" give the row name
        // "u1_PrintSheetEmail".
        String actualKey = String.format("%s_%s", SessionCache.getInstance().getUserKey(), key);
        return queryConfig(actualKey, def);
    }

    private static void setScopedConfig(String key, String value) {
        String actualKey = String.format("%s_%s", SessionCache.getInstance().getUserKey(), key);
        saveConfig(actualKey, value);
    }

    /**
     * Writing null removes the cache entry and stores a NULL Value, so the next read falls back to
     * the caller's default.
     */
    private static void saveConfig(String key, String value) {
        if (value != null) {
            valueCache.put(key, value);
        } else {
            valueCache.remove(key);
        }

        try {
            SqliteDbHelper.getDatabase().execSQL("insert or replace into Config (Name, Value) values (?, ?)", new Object[]{key, value});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void setPrintSheetEmail(String email) {
        setScopedConfig("PrintSheetEmail", email);
    }

    public static String getExportInvoiceEmail() {

        return getScopedConfig("ExportInvocieEmail", "");
    }

    public static String getPrintSheetEmail() {

        return getScopedConfig("PrintSheetEmail", "");
    }

    public static void setExportInvoiceEmail(String email) {

        setScopedConfig("ExportInvocieEmail", email);
    }

    /**
     * 获取默认的爬取开始时间
     */
    @Deprecated
    public static String getCrawlDate() {
        return getScopedConfig("CrawlDate", CrawlPeriod.INSTANCE.getDefaultPeriod());
    }
}
