/*
 * Handles broadcasts for boot, service control, screen, a device timer and connectivity. The close
 * actions stop the running ImService if there is one, and screen-on cancels an alarm. The device
 * timer action holds a wake lock for ten seconds on a background thread. A connectivity change
 * compares the current network type with a cached static value and posts a NetworkChangeEvent on
 * the EventBus when the type changes to a usable one.
 */
package ltd.deepblue.eip.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.vender.event.NetworkChangeEvent;
import ltd.deepblue.eip.util.NetworkUtils2;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.push.ImService;

import org.greenrobot.eventbus.EventBus;

/**
 * 开机启动广播接收者
 */
public class BootReceiver extends BroadcastReceiver {

    private String tag = BootReceiver.class.getSimpleName(); //log tag


    public void checkImService() {
        if (ImService.getInstance() == null) {
        }

    }






    /**
     * 处理网络变化
     */
    private void handleNetworkChange(Context context) {
        int nowNet = getNetworkState();

        // Only a change of network type counts. For example, going from Wi-Fi to mobile posts an
        // event, a repeated Wi-Fi broadcast does not, and losing every network stores -1 without
        // posting.
        if (nowNet != networkState) {
            networkState = nowNet;

            if (networkState != -1 && NetworkUtils2.isNetworkTypeAvailable(context, nowNet)) {
                EventBus.getDefault().post(new NetworkChangeEvent());
            }
        }
    }

    /**
     * Cached once per process when the class is first loaded, and shared by every receiver
     * instance.
     */
    static int networkState = getNetworkState();

    private void runDeviceTimerTask() {
        // The wake lock is released either by the thread's finally block after the ten-second
        // sleep or by the catch below if the thread cannot start. Either way each acquire gets one
        // release.
        AppUtils.acquireWakeLock();

        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        AppUtils.releaseWakeLock();
                    }
                }
            });
            thread.start();
        } catch (Exception ex) {
            AppUtils.releaseWakeLock();
        }
    }

    /**
     * 获取当前网络状态
     */
    private static int getNetworkState() {
        // Wi-Fi is checked first, so it wins when both Wi-Fi and mobile are connected. -1 means
        // neither is connected.
        if (NetworkUtils2.isWifiConnected()) {
            return ConnectivityManager.TYPE_WIFI;
        } else if (NetworkUtils2.isMobileConnected()) {
            return ConnectivityManager.TYPE_MOBILE;
        }
        return -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("EIP", "BootReceiver onReceive, action: " + intent.getAction());

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            //完成开机启动

        } else if (intent.getAction().equals("ltd.deepblue.eip.startService")) {
            Log.i(tag, "broadcast  start service");
        } else if (intent.getAction().equals("ltd.deepblue.eip.closeService")) {
            //通知用户组件关闭通信服务
            Log.i(tag, "broadcast  close service");

            checkImService();

            if (ImService.getInstance() != null) {
                ImService.getInstance().stopSelf();
            }
        } else if (intent.getAction().equals("ltd.deepblue.eip.closeImService")) {
            //通知用户组件关闭im服务
            Log.i(tag, "broadcast  close im service");

            if (ImService.getInstance() != null) {
                ImService.getInstance().stopSelf();
            }
        } else if (intent.getAction().equals("ltd.deepblue.eip.logout")) {
            //logout
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            AppUtils.cancelAlarm();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

        }
        //设备唤醒
        else if (intent.getAction().equals("eip.device.timer")) {
            runDeviceTimerTask();

        } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The cached network state is refreshed only once the application context exists.
            // Without it the broadcast is just logged.
            if (App.getAppContext() != null) {
                Log.i("EIP", "UpdateNetworkState");
                handleNetworkChange(context);
            } else {
                Log.i("EIP", "UpdateNetworkState but no context");
            }
        }
    }

}
