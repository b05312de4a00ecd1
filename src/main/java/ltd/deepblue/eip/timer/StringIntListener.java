/*
 * Single-method callback receiving a string result and an int code.
 */
package ltd.deepblue.eip.timer;

public interface StringIntListener {
    void onResult(String result, int code);
}
