/*
 * Carries one string label; the no-argument constructor leaves it null, and no setter exists.
 */
package ltd.deepblue.eip.event.message;

public class LabelHolder {
    private String label;

    public LabelHolder(){}

    public String getLabel() {
        return label;
    }

    public LabelHolder(String label) {
        this.label = label;
    }

}
