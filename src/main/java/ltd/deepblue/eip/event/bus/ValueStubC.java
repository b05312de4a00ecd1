package ltd.deepblue.eip.event.bus;

/**
 * Stateless class with only the implicit no-argument constructor.
 */
public class ValueStubC {
}
