package ltd.deepblue.eip.bus.event;

/**
 * Asks the invoice lists to reload.
 */
public class InvoiceListRefreshEvent {
}
