package ltd.deepblue.eip.event.message;

/** Invoices were marked as printed: the print selection list reloads. */
public class InvoicesPrintedEvent {
}
