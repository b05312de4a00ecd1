package ltd.deepblue.eip.event.empty;

/**
 * No fields; Object's identity equals applies, so two instances never compare equal.
 */
public class EmptyHolder {
}
