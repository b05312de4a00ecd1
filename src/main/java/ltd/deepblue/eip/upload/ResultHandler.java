/*
 * Abstract receiver of a ResultHolder; reset does nothing by default.
 */
package ltd.deepblue.eip.upload;

public abstract class ResultHandler {
    abstract void handleResult(ResultHolder holder);
    void reset(){

    }
}
