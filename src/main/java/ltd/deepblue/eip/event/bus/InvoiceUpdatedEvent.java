package ltd.deepblue.eip.event.bus;

/**
 * An invoice was saved.
 */
public class InvoiceUpdatedEvent {
}
