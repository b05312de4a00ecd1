/*
 * Carries a public int count that starts at 1 when built without an argument.
 */
package ltd.deepblue.eip.event.message;

public class CountHolder {
    public int count;

    public CountHolder(){
        count = 1;
    }
    public int getCount() {
        return count;
    }

    public CountHolder(int count){
        this.count = count;
    }
}
