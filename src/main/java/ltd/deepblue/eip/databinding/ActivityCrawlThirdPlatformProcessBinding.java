package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_crawl_third_platform_process, the layout of the screen that takes CrawlThirdPlatformProcessBinding. */
public class ActivityCrawlThirdPlatformProcessBinding extends CrawlThirdPlatformProcessBinding {
    public ActivityCrawlThirdPlatformProcessBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
