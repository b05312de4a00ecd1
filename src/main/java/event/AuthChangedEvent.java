package event;

/**
 * A third-party authorization changed.
 */
public class AuthChangedEvent {
}
