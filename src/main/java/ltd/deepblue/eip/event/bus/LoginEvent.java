package ltd.deepblue.eip.event.bus;

/**
 * A user signed in.
 */
public class LoginEvent {
}
