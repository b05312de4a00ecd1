/*
 * Three-method callback, each method receiving a string alone, with an int, or with a second
 * string.
 */
package ltd.deepblue.eip.timer;

public interface TextListener {
    void onText(String text);

    void onTextIndex(String text, int code);

    void onTextPair(String text, String flag);
}
