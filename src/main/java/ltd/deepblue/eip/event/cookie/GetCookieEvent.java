package ltd.deepblue.eip.event.cookie;

/**
 * Posted on the event bus when the crawl page asks the app for its cookies.
 */
public class GetCookieEvent {
}
