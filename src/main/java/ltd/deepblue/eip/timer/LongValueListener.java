/*
 * Single-method callback receiving a long, so a lambda can implement it.
 */
package ltd.deepblue.eip.timer;

public interface LongValueListener {
    void onValueChanged(long value);
}
