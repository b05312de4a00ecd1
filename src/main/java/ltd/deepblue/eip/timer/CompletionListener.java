/*
 * Single-method callback taking no arguments, so a lambda can implement it.
 */
package ltd.deepblue.eip.timer;

public interface CompletionListener {
    void onCompleted();
}
