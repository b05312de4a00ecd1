package ltd.deepblue.eip.bus.event;

/** Posted (inside a ValueHolder) when a sync has changed the local InvoiceEmailAccount table. */
public class InvoiceEmailAccountChangedEvent {
}
