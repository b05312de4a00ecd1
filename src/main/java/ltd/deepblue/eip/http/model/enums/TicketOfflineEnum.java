/*
 * Only constants, with no instance state. Each value equals its name minus the FieldName prefix,
 * so looking keys up through these keeps every reader on one spelling.
 */
package ltd.deepblue.eip.http.model.enums;

/** The field names of the offline sync's answer. */
public class TicketOfflineEnum {
    public static final String FieldNameResCodeType = "ResCodeType";
    public static final String FieldNameConfigData = "ConfigData";
    public static final String FieldNameDatas = "Datas";
    public static final String FieldNameData = "Data";
    public static final String FieldNameId = "Id";
    public static final String FieldNameActionType = "ActionType";
    public static final String FieldNameUpdatedAt = "UpdatedAt";
}
