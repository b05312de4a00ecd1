/*
 * Empty class with no members; an instance carries only its type.
 */
package ltd.deepblue.eip.vender;

public class FlagStubB {
}
