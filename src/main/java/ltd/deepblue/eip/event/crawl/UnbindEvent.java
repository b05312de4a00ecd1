package ltd.deepblue.eip.event.crawl;

/**
 * A receive channel is to be unbound.
 */
public class UnbindEvent {
}
