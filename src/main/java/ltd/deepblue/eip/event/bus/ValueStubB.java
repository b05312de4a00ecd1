package ltd.deepblue.eip.event.bus;

/**
 * Empty type that carries nothing beyond its class identity.
 */
public class ValueStubB {
}
