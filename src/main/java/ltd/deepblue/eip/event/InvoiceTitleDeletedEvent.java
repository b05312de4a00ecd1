package ltd.deepblue.eip.event;

/** An invoice title was deleted. */
public class InvoiceTitleDeletedEvent {
}
