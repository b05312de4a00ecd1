package ltd.deepblue.eip.event.sync;

/**
 * Payload: invoices were updated.
 */
public class InvoiceUpdateEvent {
}
