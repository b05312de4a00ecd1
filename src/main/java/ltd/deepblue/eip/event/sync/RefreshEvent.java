package ltd.deepblue.eip.event.sync;

/**
 * Payload: the list should reload.
 */
public class RefreshEvent {
}
