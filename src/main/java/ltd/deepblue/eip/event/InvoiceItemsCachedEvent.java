package ltd.deepblue.eip.event;

/** Invoice items were put into the session cache (SessionCache.putInvoiceItems). */
public class InvoiceItemsCachedEvent {
}
