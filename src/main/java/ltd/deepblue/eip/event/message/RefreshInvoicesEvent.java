package ltd.deepblue.eip.event.message;

/**
 * Asks the reimburse upload list to load its invoices again.
 */
public class RefreshInvoicesEvent {
}
