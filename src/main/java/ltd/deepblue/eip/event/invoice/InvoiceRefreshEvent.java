package ltd.deepblue.eip.event.invoice;

/**
 * Asks the invoice lists to reload.
 */
public class InvoiceRefreshEvent {
}
