/*
 * Single-method callback receiving two ints named min and max.
 */
package ltd.deepblue.eip.timer;

public interface RangeListener {
    void onRangeChanged(int min, int max);
}
