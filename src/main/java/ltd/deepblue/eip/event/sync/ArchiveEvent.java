package ltd.deepblue.eip.event.sync;

/**
 * An archive step finished; arg carries its result.
 */
public class ArchiveEvent<T> {
    public T arg;
}
