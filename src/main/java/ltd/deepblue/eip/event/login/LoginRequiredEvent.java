package ltd.deepblue.eip.event.login;

/** Posted when a signed-out user taps something that needs signing in. */
public class LoginRequiredEvent {
}
