package ltd.deepblue.eip.event.common;

/**
 * Payload: an invoice changed.
 */
public class InvoiceChangePayload {
}
