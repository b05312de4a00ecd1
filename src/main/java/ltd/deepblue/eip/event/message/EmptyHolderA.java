/*
 * Empty class with no members; an instance conveys information only through its type.
 */
package ltd.deepblue.eip.event.message;

public class EmptyHolderA {
}
