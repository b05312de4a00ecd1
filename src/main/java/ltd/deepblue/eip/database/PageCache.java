/*
 * Stores page JSON in the Cache table of a separate cache database, keyed by page name with the
 * current user key appended when one is set. Every method is synchronized on the class, so these
 * saves and loads do not interleave within the process.
 */
package ltd.deepblue.eip.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import ltd.deepblue.eip.util.db.cache.CacheDatabase;
import ltd.deepblue.eip.session.SessionCache;

public class PageCache {
    public synchronized static void savePage(String pageName, String json) {
        SQLiteDatabase cache = CacheDatabase.getDatabase();
        String userId = SessionCache.getInstance().getUserKey();
        // For page home and user key 42 the row key is home_42; with no user key it is plain home.
        // Create and update dates are written as null.
        cache.execSQL("INSERT OR REPLACE INTO Cache (PageName,Value, UserId, CreateDate,UpdatedDate) values (?,?,?,?,?)",
                new Object[]{
                        TextUtils.isEmpty(userId) ? pageName : pageName + "_" + userId,
                        json,
                        userId,
                        null,
                        null
                });
    }

    public synchronized static String loadPage(String pageName) {
        return loadPageForUser(pageName, true);
    }

    public synchronized static String loadPageForUser(String pageName, Boolean forUser) {
        SQLiteDatabase cache = CacheDatabase.getDatabase();
        String userId = SessionCache.getInstance().getUserKey();
        String result = null;
        if(forUser && !TextUtils.isEmpty(userId)) {
            Cursor cursor = cache.rawQuery("SELECT PageName,Value, UserId, CreateDate,UpdatedDate FROM Cache WHERE PageName=? ", new String[]{pageName + "_" + userId});
            if(cursor.moveToNext()) {
                result = cursor.getString(1);
            }
            cursor.close();
        }

        // 用户专属缓存为空时回退到通用缓存
        if(TextUtils.isEmpty(result)) {
            // The bare key is also read when forUser is false or no user key is set. savePage
            // writes the bare key only while no user key exists.
            Cursor cursor = cache.rawQuery("SELECT PageName,Value, UserId, CreateDate,UpdatedDate FROM Cache WHERE PageName=? ", new String[]{pageName});
            if(cursor.moveToNext()) {
                result = cursor.getString(1);
            }
            cursor.close();
        }
        return result;
    }
}
