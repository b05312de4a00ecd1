package events;

/**
 * A bus message wrapping its payload.
 */
public class EventMessage<T> {
    public T data;
}
