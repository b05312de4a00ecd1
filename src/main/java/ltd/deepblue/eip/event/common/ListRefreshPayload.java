package ltd.deepblue.eip.event.common;

/**
 * Payload: the list should reload.
 */
public class ListRefreshPayload {
}
