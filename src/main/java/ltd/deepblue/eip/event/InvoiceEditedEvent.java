package ltd.deepblue.eip.event;

/** An invoice's edit was saved: searches and mail lists that show it reload. */
public class InvoiceEditedEvent {
}
