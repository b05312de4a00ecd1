package ltd.deepblue.eip.event.holder;

/**
 * The recycle bin content changed.
 */
public class RecycleBinChangedEvent {
}
