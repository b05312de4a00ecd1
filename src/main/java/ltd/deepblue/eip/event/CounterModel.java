/*
 * Mutable holder of a single public int count, zero unless the constructor sets it.
 */
package ltd.deepblue.eip.event;

public class CounterModel {
    public int count = 0;

    public CounterModel() {
    }

    public CounterModel(int count) {
        this.count = count;
    }
}
