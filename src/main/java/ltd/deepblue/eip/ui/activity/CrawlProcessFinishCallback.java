/*
 * Navigation callback that closes the crawl-process screen only once ARouter reports arrival at
 * the target page, so the screen stays until the next one is reached.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

class CrawlProcessFinishCallback extends NavCallback {
    final CrawlThirdPlatformProcessActivity  crawlActivity;

    CrawlProcessFinishCallback(CrawlThirdPlatformProcessActivity activity)
    {
        this.crawlActivity = activity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        crawlActivity.finish();
    }
}
