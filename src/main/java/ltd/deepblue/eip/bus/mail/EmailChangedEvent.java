package ltd.deepblue.eip.bus.mail;

/** Posted when a sync has changed the local Email table. */
public class EmailChangedEvent {
}
