package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_crawl_third_platform_invoices, the layout of the screen that takes InvoiceActivityBinding. */
public class ActivityCrawlThirdPlatformInvoicesBinding extends InvoiceActivityBinding {
    public ActivityCrawlThirdPlatformInvoicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
