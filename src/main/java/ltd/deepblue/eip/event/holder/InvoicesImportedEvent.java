package ltd.deepblue.eip.event.holder;

/** Posted (in a ValueHolder) when invoices picked from the WeChat card package were imported. */
public class InvoicesImportedEvent {
}
