/*
 * Reacts to taps on Umeng push notifications. launchApp parses the "eip_param" extra into a
 * UIMessage, records a click event, passes the message to MessageActionHandler and marks it read
 * in MessageDao. When an activity is already open, these steps run at once against that activity.
 * On a cold start, the SDK's default launch runs first and the same steps follow on a background
 * thread 1.5 s later, using the given context. The other callbacks defer to the SDK defaults, and
 * custom actions do nothing.
 */
package ltd.deepblue.eip.upush;

import com.orhanobut.logger.Logger;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.MessageActionHandler;

import java.util.NoSuchElementException;

public class UNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void openActivity(Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);
    }

    @Override
    public void launchApp(final Context context, UMessage uMessage) {

        // An empty extra or unparsable JSON leaves message null. handleMessage still receives the
        // null, but markRead is skipped.
        String param = uMessage.extra.get("eip_param");
        UIMessage message = null;
        if (!TextUtils.isEmpty(param)) {
            message = GsonUtils.fromJsonSafely(param, UIMessage.class);
        }
        // If no activity is open, the default launch runs first. Handling then waits 1.5
        // s on a separate thread and uses the plain context instead of the current activity.
        Activity current = null;
        try {
            // getCurrentActivity can throw NoSuchElementException when no activity is tracked;
            // that case is treated the same as a null result.
            current = App.getInstance().getCurrentActivity();
        } catch (NoSuchElementException e) {
            // No activity is open: the app starts cold.
        }
        if (current == null) {
            super.launchApp(context, uMessage);
            // The copy is needed because the Runnable can only capture an effectively final
            // variable, and message is reassigned above.
            final UIMessage finalMessage = message;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the click event, the handling and markRead
                        // are all skipped for this tap.
                        Thread.sleep(1500);
                        MobclickAgent.onEvent(context, "click","消息通知栏-点击消息");
                        MessageActionHandler.handleMessage(finalMessage, context);
                        if (finalMessage != null) {
                            MessageDao.markRead(finalMessage.Id);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            MobclickAgent.onEvent(context, "click","消息通知栏-点击消息");
            // Here the open activity is passed instead of the context, so the handler runs against
            // a live activity.
            MessageActionHandler.handleMessage(message, current);
            if (message != null) {
                MessageDao.markRead(message.Id);
            }
            Logger.t("umeng_push").d("main存在，点击通知栏之后"+GsonUtils.toJson3(uMessage));
        }

    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        super.openUrl(context, uMessage);
    }

    /**
     * Left empty, so a tap on a custom-action notification has no effect.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
    }


}
