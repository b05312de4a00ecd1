package ltd.deepblue.eip.event.page;

/**
 * The user left a page with back.
 */
public class PageBackEvent {
}
