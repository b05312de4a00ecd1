package ltd.deepblue.eip.event.bus;

/** Closes the one-tap sign-in page and the screen that opened it. */
public class FinishLoginSdkPageEvent {
}
