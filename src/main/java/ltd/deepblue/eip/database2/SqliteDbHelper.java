/*
 * Keeps one SQLiteOpenHelper for the database file named by open, closing any earlier one, and
 * brings its schema up to date with SQL scripts from DbConfigParser rather than through onUpgrade.
 * open builds the helper and then runs upgradeIfNeeded; getDatabase hands out the connection and
 * throws until open has run. runMigration executes a batch of scripts and records its version in
 * the DBInfo row named DBVersion, all in one transaction; the sync code also calls it for schema
 * updates sent by the server.
 */
package ltd.deepblue.eip.database2;

import com.orhanobut.logger.Logger;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.List;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.util.DbConfigParser;
import ltd.deepblue.eip.http.model.enums.DbVersionInfo;

public class SqliteDbHelper extends SQLiteOpenHelper {
    /**
     * Replaced by each open; every static method here reads it, so open must come first.
     */
    private static SqliteDbHelper instance;
    /**
     * Last DBVersion value read from DBInfo by upgradeIfNeeded.
     */
    private static int dbVersion;
    public static String infoTableName = "DBInfo";

    private SqliteDbHelper(String name) {
        // The version given to the platform stays 16; the scripts are chosen by the DBVersion row
        // in DBInfo instead.
        super(App.getAppContext(),
                name,
                null,//不需要使用默认的CursorFactory，这个用于自定义cursor的扩充。
                16
        );
    }

    private static void upgradeIfNeeded(String name) {
        String databasePath = App.getAppContext().getDatabasePath(name).getPath();
        File file = new File(databasePath);
        // file.exists() is tested first so a missing file never reaches getReadableDatabase, which
        // would create it; a new file, a version of 0 or no DBInfo table all lead to the initial
        // scripts below.
        if (file.exists() && instance.getReadableDatabase().getVersion() != 0 && hasInfoTable()) {
            Cursor cursor = instance.getReadableDatabase().query(infoTableName, null, null, null, null, null, null);
            // DBInfo rows are read as Name in column 0 and Value in column 1; only the DBVersion
            // row matters here.
            while (cursor.moveToNext()) {
                //如果是DBVersion
                if (cursor.getString(0).equals("DBVersion")) {
                    dbVersion = cursor.getInt(1);
                    try {
                        //当前数据库版本 和 最新数据库版本不一致时，需要迁移
                        DbVersionInfo info = DbConfigParser.loadSqlUpdates(App.getAppContext(), dbVersion);
                        // Scripts run only when the loaded batch names a nonzero, newer version:
                        // stored 14 with a batch for 16 migrates, stored 16 does not.
                        if (info.DbVersion != 0 && dbVersion < info.DbVersion) {
                            runMigration(instance.getReadableDatabase(), info);
                        }
                    } catch (Exception e) {
                        // A failed load or migration is only printed; runMigration has rolled
                        // back, so DBVersion is unchanged and the next open tries again.
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        } else {
            try {
                //初始化
                DbVersionInfo onCreateInfo = DbConfigParser.loadSqlUpdates(App.getAppContext(), 0);
                runMigration(instance.getReadableDatabase(), onCreateInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** False when the first migration was rolled back, DBInfo included: it then runs again. */
    private static boolean hasInfoTable() {
        // Counts rows in sqlite_master describing a table named DBInfo.
        return DatabaseUtils.queryNumEntries(instance.getReadableDatabase(), "sqlite_master",
                "type = 'table' AND name = ?", new String[]{infoTableName}) > 0;
    }

    public synchronized static void open(String name) {
        if (name == null) {
            throw new RuntimeException("UserID不能为空");
        }
        // The previous database is closed before the helper is replaced, so switching names does
        // not leave it open.
        if (instance != null) {
            instance.getWritableDatabase().close();
            instance = null;
        }
        instance = new SqliteDbHelper(name);
        upgradeIfNeeded(name);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Both callbacks leave the schema alone; tables come from runMigration.
        onUpgrade(sqLiteDatabase, 0, 16);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys = ON;");
        }
    }


    public synchronized static SQLiteDatabase getDatabase() {
        if (instance == null) {
            throw new DatabaseNotInitializedException();
        }
        return instance.getReadableDatabase();
    }

    synchronized static void runMigration(SQLiteDatabase db, DbVersionInfo info) {
        List<String> Sqls = info.Sqls;
        String DbVersion = String.valueOf(info.DbVersion);

        db.beginTransaction();
        try {
            for (int i = 0; i < Sqls.size(); i++) {
                Logger.e("SQLiteImp", Sqls.get(i));
                // execSQL runs one statement, so each entry is split on ';' and blank pieces are
                // skipped: "CREATE TABLE A(x);CREATE TABLE B(y);" gives three pieces and two
                // calls.
                final String[] split = Sqls.get(i).split(";");
                {
                    for (String line : split) {
                        if (line.trim().isEmpty()) {
                            continue;
                        }
                        try {
                            Logger.e("SQLiteImp", line);
                            db.execSQL(line);
                        } catch (SQLException e) {
                            Logger.e("SQLiteImp", e.getMessage());
                            e.printStackTrace();
                            // Rethrowing skips setTransactionSuccessful, so endTransaction rolls
                            // back every statement of the batch along with the version row.
                            throw e;
                        }
                    }
                }
            }

            ContentValues values = new ContentValues();
            values.put("Name", "DBVersion");
            values.put("Value", DbVersion);
            //update
            db.insertWithOnConflict(infoTableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
