/*
 * Checked exception with no fields or constructors of its own.
 */
package ltd.deepblue.eip.exception;

public class ApiException extends Exception{

}
