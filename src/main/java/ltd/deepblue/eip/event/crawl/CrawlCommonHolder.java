/*
 * Wraps one CrawlCommon reference fixed at construction; the no-argument constructor leaves it
 * null, which the getter then returns.
 */
package ltd.deepblue.eip.event.crawl;

import ltd.deepblue.eip.http.model.Crawl.Spider.CrawlCommon;

public class CrawlCommonHolder {

    CrawlCommon crawlCommon;

    public CrawlCommon getCrawlCommon() {
        return crawlCommon;
    }

    public CrawlCommonHolder(){

    }
    public CrawlCommonHolder(CrawlCommon crawlCommon) {
        this.crawlCommon = crawlCommon;
    }
}
