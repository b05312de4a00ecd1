package ltd.deepblue.eip.event.bus;

/** Closes the one-tap sign-in authorization page. */
public class CloseAuthPageEvent {
}
