package ltd.deepblue.eip.event.bus;

/**
 * A screen was opened with data it cannot show.
 */
public class DataErrorEvent {
}
