/*
 * Names one table and when it was last updated; UpdatedAt is kept as a string, so its format is
 * whatever the caller puts in.
 */
package ltd.deepblue.eip.http.request.TicketOffline;

import java.io.Serializable;

public class TimespanDatas implements Serializable {
    public String TableName;
    public String UpdatedAt;

    public String getTableName() { return TableName; }
    public void setTableName(String tableName) { TableName = tableName; }
    public String getUpdatedAt() { return UpdatedAt; }
    public void setUpdatedAt(String updatedAt) { UpdatedAt = updatedAt; }
}
