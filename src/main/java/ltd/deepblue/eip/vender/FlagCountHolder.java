/*
 * Holds an int count and a boolean fixed at construction; only getters exist, so neither value
 * changes afterwards.
 */
package ltd.deepblue.eip.vender;

public class FlagCountHolder {
    private int count;

    private boolean enabled;

    public FlagCountHolder(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
