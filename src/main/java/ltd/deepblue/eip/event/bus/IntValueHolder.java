/*
 * Mutable box for one int, read and replaced through its getter and setter.
 */
package ltd.deepblue.eip.event.bus;

public class IntValueHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
