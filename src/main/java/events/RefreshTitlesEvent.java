package events;

/**
 * The invoice titles changed.
 */
public class RefreshTitlesEvent {
}
