/*
 * Carries one boolean in a public field set by the constructor.
 */
package ltd.deepblue.eip.event.message;

public class FlagHolder {
    public boolean flag;

    public FlagHolder(boolean flag){
        this.flag = flag;
    }
}
