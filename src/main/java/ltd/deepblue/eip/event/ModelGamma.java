/*
 * Empty class with no fields, methods or declared constructor.
 */
package ltd.deepblue.eip.event;

public class ModelGamma {
}
