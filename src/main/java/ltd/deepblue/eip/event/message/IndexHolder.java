/*
 * Carries one int index, readable directly as a public field or through getIndex.
 */
package ltd.deepblue.eip.event.message;

public class IndexHolder {
    public int index;

    public IndexHolder(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
