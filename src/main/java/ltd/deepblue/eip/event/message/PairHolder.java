/*
 * Holds two ints fixed at construction; the fields are private and have only getters, so neither
 * value can change afterwards.
 */
package ltd.deepblue.eip.event.message;

public class PairHolder {

    private int first;

    private int second;

    public PairHolder(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
