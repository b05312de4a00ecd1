package ltd.deepblue.eip.event.text;

/** The user's eip mailbox changed: mail lists reload. */
public class EipMailChangedEvent {
}
