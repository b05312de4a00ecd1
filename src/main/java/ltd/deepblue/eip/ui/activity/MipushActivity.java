/*
 * Opens the app when a push notification is tapped through the Umeng notify-click screen. It shows
 * the welcome layout meanwhile and starts MainActivity once. onMessage reads the intent's "body"
 * JSON, then its "extra" string, then that string's "eip_param", and parses the result as a
 * UIMessage. About 1.2 s after main starts, a separate thread hands that message to
 * MessageActionHandler and marks it read. A 2.5 s timer set in onCreate is the fallback: it starts
 * main, then opens the message list and clears notifications. claimLaunch lets only the first of
 * these paths launch.
 */
package ltd.deepblue.eip.ui.activity;

import com.orhanobut.logger.Logger;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.Timer;
import java.util.TimerTask;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.database.MessageDao;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.util.AppUtils;
import ltd.deepblue.eip.util.GsonUtils;
import ltd.deepblue.eip.util.MessageActionHandler;
import ltd.deepblue.wallet.R;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushActivity extends UmengNotifyClickActivity {

    /**
     * The fallback timer. It is cancelled before rescheduling and in onDestroy.
     */
    private Timer timer;

    private boolean launched = false;

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Synchronized because the timer thread and the UI thread both call it. Per instance it
     * returns true only for the first caller.
     */
    private synchronized boolean claimLaunch() {
        if (launched) {
            return false;
        }
        launched = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        Logger.i("umeng_push", "MipushActivity 点击通知栏  onCreate");
        scheduleLaunch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Logger.i("umeng_push", "MipushActivity 点击通知栏  " + GsonUtils.toJson(intent));
        final String body = intent.getStringExtra("body");
        String extra = "";
        try {
            // A null body, or a body without an "extra" key, leaves extra empty. Parsing that
            // empty string below throws, which the catch at the bottom absorbs, and the timer
            // stays in charge.
            if (body != null) extra = new JSONObject(body).getString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String extraJson = extra;
        // A non-empty body is handled on the UI thread; an empty or null body falls to the else
        // branch, which starts main directly.
        if (!TextUtils.isEmpty(body)) runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    String param = new JSONObject(extraJson).getString("eip_param");
                    Logger.i("umeng_push", "MipushActivity 点击通知栏  " + param);
                    // claimLaunch is checked only after a non-empty param is found, so a payload
                    // without one leaves the launch to the timer.
                    if (!TextUtils.isEmpty(param) && claimLaunch()) {
                        final UIMessage message = GsonUtils.fromJsonSafely(param, UIMessage.class);
                        Intent intent = new Intent();
                        intent.setClass(MipushActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Waits 1200 ms off the UI thread before reading App's current
                                    // activity and handing it the message.
                                    Thread.sleep(1200);
                                    MobclickAgent.onEvent(MipushActivity.this, "click", "消息通知栏-点击消息");
                                    MessageActionHandler.handleMessage(message, App.getInstance().getCurrentActivity());
                                    Logger.i("umeng_push", "MipushActivity main不存在，点击通知栏之后" + GsonUtils.toJson(message));
                                    MessageDao.markRead(message.Id);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    Logger.i("umeng_push", "MipushActivity main不存在，点击通知栏之后 catch" + GsonUtils.toJson(e));
                                }
                            }
                        }).start();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        else {
            Logger.i("umeng_push", "MipushActivity 点击通知栏  无内容");
            if (claimLaunch()) {
                Intent mainIntent = new Intent();
                mainIntent.setClass(this, MainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    }

    // Opens the main screen and the message list if no notification payload has launched it in time.
    private void scheduleLaunch() {
        // Cancels any earlier timer so that only one fallback is pending.
        cancelTimer();
        this.timer = new Timer();
        // Fires after 2500 ms unless the payload path or the empty-body path has already claimed
        // the launch.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (claimLaunch()) {
                    Intent intent = new Intent();
                    intent.setClass(MipushActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 1000 ms after starting main before routing to the message
                                // list and cancelling notifications.
                                Thread.sleep(1000);
                                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                        .build("/App/MessageListActivity").navigation();
                                AppUtils.cancelAllNotifications(MipushActivity.this);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                Logger.i("umeng_push", "MipushActivity main不存在，点击通知栏之后 catch" + GsonUtils.toJson(e));
                            }
                        }
                    }).start();
                }
            }
        }, 2500L);


    }
}
