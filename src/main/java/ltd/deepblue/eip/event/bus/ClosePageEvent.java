package ltd.deepblue.eip.event.bus;

/**
 * Asks the page that listens for it to close.
 */
public class ClosePageEvent {
}
