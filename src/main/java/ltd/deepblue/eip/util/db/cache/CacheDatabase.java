/*
 * Holds one lazily created helper for the Cache database. Callers get its writable handle from
 * getDatabase, and the Cache table is created on the first open.
 */
package ltd.deepblue.eip.util.db.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ltd.deepblue.eip.App;

/** The page cache's own database (table Cache), shared by every user of the device. */
public class CacheDatabase extends SQLiteOpenHelper {
    private static CacheDatabase instance;

    private CacheDatabase() {
        super(App.getAppContext(), "Cache", null, 1);
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (instance == null) {
            instance = new CacheDatabase();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // PageName is the primary key, so each page name holds at most one row; UserId is an
        // ordinary column and does not split rows per user.
        db.execSQL("CREATE TABLE Cache (PageName TEXT PRIMARY KEY, Value TEXT, UserId TEXT, CreateDate TEXT, UpdatedDate TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
