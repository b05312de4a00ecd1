package ltd.deepblue.eip.common.event;

/**
 * Asks the home page tabs to load their rows again.
 */
public class RefreshEvent {
}
