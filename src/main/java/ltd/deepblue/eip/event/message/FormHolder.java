/*
 * Mutable bag of a text, a flag and a count, each with its own getter and setter; before any
 * setter runs, they read as null, false and 0.
 */
package ltd.deepblue.eip.event.message;

public class FormHolder {
    private String text;
    private boolean flag;
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
