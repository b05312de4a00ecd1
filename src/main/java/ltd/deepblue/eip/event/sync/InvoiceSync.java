package ltd.deepblue.eip.event.sync;

/**
 * Payload: invoices were synced.
 */
public class InvoiceSync {
}
