package event;

/**
 * A sync message wrapping its payload.
 */
public class EventSync<T> {
    public T data;
}
