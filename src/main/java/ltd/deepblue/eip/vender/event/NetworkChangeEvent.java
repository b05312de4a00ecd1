package ltd.deepblue.eip.vender.event;

/** Posted by BootReceiver when the connectivity changes. */
public class NetworkChangeEvent {
}
