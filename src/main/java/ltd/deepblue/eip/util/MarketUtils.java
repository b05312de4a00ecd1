package ltd.deepblue.eip.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the phone's app store, so the user can rate or share it.
 */
public class MarketUtils {

    public interface MarketCallback {
        /** Runs just before the store is opened. */
        void onBeforeLaunch();
    }

    public static void openAppMarket(Context context, MarketCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callback.onBeforeLaunch();
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance().show("未找到应用市场");
        }
    }
}
