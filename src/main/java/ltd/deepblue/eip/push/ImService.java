/*
 * Android service that hosts the push connection. On creation it goes foreground on Android 8 and
 * later, starts the native session loop through ImManage, and sets a repeating alarm that restarts
 * this service. It also connects when a token is cached but ImManage is not logged on. g_Instance
 * is set in onCreate and cleared in onDestroy, so getInstance returns null while the service is
 * not running.
 */
package ltd.deepblue.eip.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import ltd.deepblue.eip.session.SessionCache;

public class ImService extends Service {
    private static ImService g_Instance;
    AlarmManager alarmManager;

    public static ImService getInstance() {
        return g_Instance;
    }

    private final IBinder m_Binder = new Binder();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return m_Binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        g_Instance = this;
        // From Android 8 a started service must call startForeground with a notification on a
        // registered channel; low importance keeps that notification quiet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("im_service", "IM", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, "im_service")
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .build();
            startForeground(1310101, notification);
        }
        ImManage.Instance().start(g_Instance);

        //定时重新启动本服务
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long currentTime = System.currentTimeMillis();
        Intent localIntent = new Intent(getApplicationContext(), ImService.class);
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 0, localIntent, 0);
        // Fires at once, then about every 10 s; each fire starts the service again, so a killed
        // service runs onCreate and reconnects. The same intent and request code match the earlier
        // PendingIntent, so a repeated onCreate replaces the alarm instead of adding one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime, 10000, pi);

        //重连逻辑
        if (SessionCache.getInstance().getToken() != null && !ImManage.Instance().isLogon()) {
            ImManage.Instance().connectServer();
        }

        updateStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ImManage.Instance() != null)
            ImManage.Instance().disconnectServer();
        g_Instance = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestLoginEip(intent);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void updateStatus() {

    }

    private void requestLoginEip(Intent intent) {

    }


}
