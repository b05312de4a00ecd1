/*
 * Turns three kinds of system network broadcasts into two app-level broadcasts, one meaning the
 * network is enabled and one meaning it is disabled. The Wi-Fi state change, the Wi-Fi network
 * state change and the general connectivity change are checked in separate blocks. Since an intent
 * carries a single action, at most one block runs for each call, and it sends at most one
 * broadcast.
 */
package ltd.deepblue.eip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.util.Log;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("test","action"+intent.getAction());
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // A missing extra defaults to 0, which is WIFI_STATE_DISABLING, so it sends nothing.
            // Only the disabled and enabled states send a broadcast; the transitional and unknown
            // states are ignored.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("test", "wifiState" + wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLED:
                    context.sendBroadcast(new Intent("com.vanvy.network_disabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case WifiManager.WIFI_STATE_DISABLING:
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    context.sendBroadcast(new Intent("com.vanvy.network_enabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    break;
            }
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Nothing is sent without the network info extra. Any state other than CONNECTED,
            // including CONNECTING, counts as disabled.
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                NetworkInfo.State state = networkInfo.getState();
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                Log.e("test","isConnected"+isConnected);
                if (isConnected) {
                    context.sendBroadcast(new Intent("com.vanvy.network_enabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    context.sendBroadcast(new Intent("com.vanvy.network_disabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Unlike the two Wi-Fi actions, this reads the active network from ConnectivityManager
            // rather than from the intent's extras, so it reflects whatever network is active when
            // the broadcast is handled.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            Log.i("test", "CONNECTIVITY_ACTION");

            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, sends the disabled broadcast. A
            // connected network sends enabled only for the Wi-Fi and mobile types, so a connected
            // network of any other type sends nothing.
            if (networkInfo != null) {
                //判断当前网络是否已经连接
                if (networkInfo.isConnected()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        context.sendBroadcast(new Intent("com.vanvy.network_enabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Log.e("test", "当前WiFi连接可用 ");
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        context.sendBroadcast(new Intent("com.vanvy.network_enabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        Log.e("test", "当前移动网络连接可用 ");
                    }
                } else {
                    Log.e("test", "当前没有网络连接，请确保你已经打开网络 ");
                    context.sendBroadcast(new Intent("com.vanvy.network_disabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                Log.e("test", "当前没有网络连接，请确保你已经打开网络 ");
                context.sendBroadcast(new Intent("com.vanvy.network_disabled").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

}
