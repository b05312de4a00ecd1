/*
 * Keeps a single, lazily made helper for the CrawlSession database. getDatabase opens it writable,
 * creating the cookies table on the first open, and reset empties that table.
 */
package ltd.deepblue.eip.util.database2.crawl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ltd.deepblue.eip.App;

/** The crawl's web session store: the browser-style cookies table that CookieStore reads. */
public class CrawlSessionHelper extends SQLiteOpenHelper {
    private static CrawlSessionHelper instance;

    private CrawlSessionHelper() {
        super(App.getAppContext(), "CrawlSession", null, 1);
    }

    /**
     * Synchronized so that two threads can't each build a helper on the same file.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new CrawlSessionHelper();
        }
        return instance.getWritableDatabase();
    }

    /** Forgets the cookies of the last crawl. */
    public static synchronized void reset() {
        // A null where-clause deletes every row, but the table itself remains.
        getDatabase().delete("cookies", null, null);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cookies (host_key TEXT, name TEXT, value TEXT, path TEXT, secure INTEGER)");
    }

    /**
     * The version is fixed at 1, so this is not called while that holds.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
