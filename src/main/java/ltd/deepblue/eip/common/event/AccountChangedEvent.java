package ltd.deepblue.eip.common.event;

/**
 * The signed-in account changed; the Me tab reads the user again.
 */
public class AccountChangedEvent {
}
