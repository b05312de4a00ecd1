package ltd.deepblue.eip.ui.activity.Setting;

import android.app.Activity;

import ltd.deepblue.eip.util.MarketUtils;

/** The settings page's "rate us" entry: nothing is to be done before the store opens. */
class MarketOpenCallback implements MarketUtils.MarketCallback {

    MarketOpenCallback(Activity activity) {
    }

    @Override
    public void onBeforeLaunch() {
    }
}
