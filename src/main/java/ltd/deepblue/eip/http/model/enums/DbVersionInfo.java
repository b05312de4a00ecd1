/*
 * Pairs a database version number with a list of SQL statement strings; the number is 0 and the
 * list null until set.
 */
package ltd.deepblue.eip.http.model.enums;

import java.io.Serializable;
import java.util.List;

public class DbVersionInfo implements Serializable {
    public int DbVersion;
    public List<String> Sqls;

    public int getDbVersion() { return DbVersion; }
    public void setDbVersion(int dbVersion) { DbVersion = dbVersion; }
    public List<String> getSqls() { return Sqls; }
    public void setSqls(List<String> sqls) { Sqls = sqls; }
}
