package ltd.deepblue.eip.event.message;

/**
 * A phone number was bound through one-tap sign-in.
 */
public class PhoneBoundEvent {
}
