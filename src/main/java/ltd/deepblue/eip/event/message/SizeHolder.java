/*
 * Carries one public int size, 0 until assigned.
 */
package ltd.deepblue.eip.event.message;

public class SizeHolder {
    public int size;
}
