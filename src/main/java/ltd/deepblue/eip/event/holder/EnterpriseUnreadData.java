package ltd.deepblue.eip.event.holder;

/**
 * Posted on the event bus when a web page asks for the enterprise's unread count to be refreshed.
 */
public class EnterpriseUnreadData {
}
