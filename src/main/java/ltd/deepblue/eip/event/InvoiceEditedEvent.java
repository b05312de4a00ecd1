package ltd.deepblue.eip.event;

/** An edit to an invoice with InvoiceSource -1 was saved: searches and mail lists reload. */
public class InvoiceEditedEvent {
}
