/*
 * An android.database.SQLException subtype with a fixed message saying the database is not
 * initialized.
 */
package ltd.deepblue.eip.database2;

import android.database.SQLException;

/**
 * 数据库没有初始化
 */
public class DatabaseNotInitializedException extends SQLException {
    public DatabaseNotInitializedException() {
        super("数据库没有初始化");
    }
}
