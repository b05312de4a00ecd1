/*
 * Mutable pair of an int code and an untyped value.
 */
package ltd.deepblue.eip.upload;

public class ResultHolder {
    public int code;
    public Object value;

    public static ResultHolder newInstance(){
        return new ResultHolder();
    }
}
