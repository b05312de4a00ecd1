package ltd.deepblue.eip.event.message;

/**
 * Asks a list to reload.
 */
public class RefreshEvent {
}
