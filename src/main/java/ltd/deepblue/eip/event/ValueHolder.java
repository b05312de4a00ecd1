package ltd.deepblue.eip.event;

/**
 * Mutable generic box for one public value of type T, null until assigned.
 */
public class ValueHolder<T> {
    public T value;
}
