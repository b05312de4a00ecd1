package ltd.deepblue.eip.event.message;

/**
 * The user info changed.
 */
public class UserRefreshEvent {
}
