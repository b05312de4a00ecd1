package ltd.deepblue.eip.bus.event;

/**
 * Invoices were changed by a multi-select action.
 */
public class InvoicesChangedEvent {
}
