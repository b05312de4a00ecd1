package ltd.deepblue.eip.event.crawl;

/**
 * A crawl account changed; crawl lists reload.
 */
public class CrawlRefreshEvent {
}
