package ltd.deepblue.eip.event.message;

/**
 * Posted on the event bus when a web page asks the home page to reload.
 */
public class RefreshHomePageEvent {
}
