/*
 * Supplies the notifications shown for Umeng push messages. The push SDK calls getNotification for
 * each notification message. On Android O and later, when NotificationSupport.isSupported() holds,
 * buildNotification registers a high-importance channel and builds the notification itself;
 * otherwise the SDK default is used. dealWithNotificationMessage posts nothing while
 * MessageListActivity is in the foreground, and custom messages are only posted to the main
 * thread.
 */
package ltd.deepblue.eip.upush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.ui.activity.MessageListActivity;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.ChannelUtil;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.utils.common.NotificationSupport;
import ltd.deepblue.wallet.R;

public class UMessageHandler extends UmengMessageHandler {
    /**
     * Needs API 26 because NotificationChannel and the Builder constructor that takes a channel id
     * exist only from Android O; getNotification checks the version before calling it.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification(final Context context, UMessage msg) {
        // The "eip_param" extra carries a UIMessage as JSON. If it is empty, or fromJsonSafely
        // cannot parse it, message stays null and the badge number below falls back to 0.
        String param = msg.extra.get("eip_param");
        UIMessage message = null;
        if (!TextUtils.isEmpty(param)) {
            message = GsonUtils.fromJsonSafely(param, UIMessage.class);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id and name both come from ChannelUtil.getChannel(), and the Builder below
        // uses the same id, so the two must stay in step. Creating the channel again for every
        // message is allowed for an id that already exists.
        NotificationChannel channel = new NotificationChannel(
                ChannelUtil.getChannel(),
                ChannelUtil.getChannel(),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setShowBadge(true);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
        Notification.Builder builder = new Notification.Builder(context, ChannelUtil.getChannel());
        builder.setSmallIcon(getSmallIconId(context, msg))
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setTicker(msg.ticker)
                .setNumber(message != null ? Integer.valueOf(message.getNewMessageCount()) : 0)
                .setAutoCancel(true);
        return builder.build();
    }


    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        AppUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                //处理自定义消息
            }
        });
    }


    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // While the message list is in the foreground, super is skipped, so no notification is
        // posted for this message at all.
        if (!MessageListActivity.isForeground) {
            super.dealWithNotificationMessage(context, uMessage);
        }
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && NotificationSupport.isSupported()) {
            return buildNotification(context, msg);
        } else {
            return super.getNotification(context, msg);
        }
    }


}
