package ltd.deepblue.eip.event.bus;

/**
 * The bound phone number changed.
 */
public class PhoneChangedEvent {
}
