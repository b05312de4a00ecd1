/*
 * Holds a string list in a public field, storing the given reference without copying it.
 */
package ltd.deepblue.eip.event.list;

import java.util.List;

public class StringListHolder {
    public List<String> strings;

    public StringListHolder(List<String> strings){
        this.strings = strings;
    }
}
