package ltd.deepblue.eip.event.bus;

/**
 * No state; every instance is interchangeable with any other.
 */
public class ValueStubA {
}
