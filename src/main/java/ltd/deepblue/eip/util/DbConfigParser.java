package ltd.deepblue.eip.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import ltd.deepblue.eip.http.model.enums.DbVersionInfo;
import ltd.deepblue.wallet.R;

/**
 * The local schema's versions. Version 1 is the schema in res/values/sql.xml: DBInfo, the search
 * history and the user's tables. Newer versions would add their statements here.
 */
public class DbConfigParser {
    public static final int DB_VERSION = 1;

    /** The latest version and the statements that bring a database at version from up to it. */
    public static DbVersionInfo loadSqlUpdates(Context context, int from) {
        DbVersionInfo info = new DbVersionInfo();
        info.DbVersion = DB_VERSION;
        info.Sqls = new ArrayList<>();
        if (from < 1) {
            info.Sqls.addAll(Arrays.asList(context.getString(R.string.createDBInfo),
                    context.getString(R.string.createInvoiceSearchHistory), context.getString(R.string.UserConfig)));
        }
        return info;
    }
}
