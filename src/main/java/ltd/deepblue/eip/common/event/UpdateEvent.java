package ltd.deepblue.eip.common.event;

/**
 * The home page data changed; the tabs load their rows again.
 */
public class UpdateEvent {
}
