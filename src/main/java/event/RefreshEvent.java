package event;

/**
 * Asks a list to reload.
 */
public class RefreshEvent {
}
