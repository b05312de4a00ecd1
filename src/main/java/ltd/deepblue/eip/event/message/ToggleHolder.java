/*
 * Carries one public boolean; the constructor always overwrites its false initializer.
 */
package ltd.deepblue.eip.event.message;

public class ToggleHolder {
    public boolean enabled = false;

    public ToggleHolder(boolean enabled){
        this.enabled = enabled;
    }
}
