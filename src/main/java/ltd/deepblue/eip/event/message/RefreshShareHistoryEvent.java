package ltd.deepblue.eip.event.message;

/**
 * A share was cancelled; the share history reloads.
 */
public class RefreshShareHistoryEvent {
}
