/*
 * Carries one string name in a public field set by the constructor.
 */
package ltd.deepblue.eip.event.message;

public class NameHolder {
    public String name;

    public NameHolder(String name){
        this.name = name;
    }
}
