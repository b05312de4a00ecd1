package ltd.deepblue.eip.event.common;

/**
 * Payload: the account list changed.
 */
public class AccountRefreshPayload {
}
