package ltd.deepblue.eip.event.bus;

/**
 * A phone number was bound.
 */
public class BindPhoneSuccessEvent {
}
