/*
 * Carries one public string, null until assigned.
 */
package ltd.deepblue.eip.event.message;

public class TextHolder {
    public String text;
}
