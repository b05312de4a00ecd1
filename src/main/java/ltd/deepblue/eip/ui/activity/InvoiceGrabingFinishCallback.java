/*
 * Navigation callback that finishes the invoice grabbing screen only when ARouter reports arrival
 * at the target page, so that screen stays until the next one is reached.
 */
package ltd.deepblue.eip.ui.activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

class InvoiceGrabingFinishCallback extends NavCallback {
    final InvoiceGrabingActivity                invoiceGrabingActivity;

    InvoiceGrabingFinishCallback(InvoiceGrabingActivity activity)
    {
        this.invoiceGrabingActivity = activity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        invoiceGrabingActivity.finish();
    }
}
