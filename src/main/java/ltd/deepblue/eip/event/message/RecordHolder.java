/*
 * Public-field record of an int code plus title and remark strings.
 */
package ltd.deepblue.eip.event.message;

public class RecordHolder {
    public int code;
    public String title;
    public String remark;
}
