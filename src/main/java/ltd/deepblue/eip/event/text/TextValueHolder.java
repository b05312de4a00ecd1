/*
 * Carries one string fixed at construction and read through getText.
 */
package ltd.deepblue.eip.event.text;

public class TextValueHolder {
    private String text;

    public TextValueHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
