package ltd.deepblue.eip.event.sync;

/**
 * Payload: third-platform invoices were synced.
 */
public class InvoiceInfoModel {
}
