/*
 * Handles a tap on a push notification by showing the welcome layout and then opening
 * `EipMainActivity`. Two paths can open it: `onMessage`, which parses the notification body into a
 * `UIMessage` and routes to it, and a 2500 ms timer that opens the message list instead. Both
 * paths go through the synchronized `tryJump`, whose `jumped` flag lets only the first caller
 * launch the main screen. After launching, each path finishes this activity and routes from a
 * background thread after a short pause.
 */
package ltd.deepblue.wallet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.Timer;
import java.util.TimerTask;

import ltd.deepblue.eip.App;
import ltd.deepblue.eip.http.dao.MessageDao;
import ltd.deepblue.eip.push.model.UIMessage;
import ltd.deepblue.eip.ui.activity.EipMainActivity;
import ltd.deepblue.eip.utils.MessageNavigator;
import ltd.deepblue.eip.utils.JsonUtils;
import ltd.deepblue.eip.utils.PushUtils;
import ltd.deepblue.wallet.R;

import logging.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于umeng_push推送处理
 */
public class MipushActivity extends UmengNotifyClickActivity {

    private static String TAG = MipushActivity.class.getName();

    //启动计时器
    private Timer timer;

    //是否已跳转
    private boolean jumped = false;

    /**
     * Cancels any earlier timer first, so at most one fallback is pending at a time.
     */
    private void startSplashTimer(){
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the `Timer` thread; if `onMessage` has already jumped, this fallback
                // does nothing.
                if(tryJump()){
                    Intent intent = new Intent();
                    intent.setClass(MipushActivity.this, EipMainActivity.class);
                    startActivity(intent);
                    finish();
                    // The route runs 1000 ms after `EipMainActivity` is started and off the UI
                    // thread, so the message list is launched after it.
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                ARouter.getInstance().build("/App/MessageListActivity").navigation();
                                PushUtils.onPushOpened(MipushActivity.this);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                LogUtils.log("umeng_push","MipushActivity main不存在，点击通知栏之后 catch" + JsonUtils.toJson(e));
                            }
                        }
                    }).start();
                }
            }
        }, 2500);
    }

    private void cancelTimer(){
        if(timer != null){
            timer.cancel();
        }
    }

    /**
     * Called from both the timer thread and the UI thread. The first call sets `jumped` and
     * returns true; every later call returns false.
     */
    private synchronized boolean tryJump(){
        if(jumped){
            return false;
        }
        jumped = true;
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        LogUtils.log("umeng_push","MipushActivity 点击通知栏  onCreate");

        // Starts the fallback that jumps if no usable message arrives within 2500 ms.
        startSplashTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so it cannot start activities after this one is gone.
        cancelTimer();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        LogUtils.log("umeng_push","MipushActivity 点击通知栏  " + JsonUtils.toJson(intent));

        // A `null` body becomes `""`, which makes the `JSONObject` constructor throw, so `custom`
        // stays `""`.
        String body = intent.getStringExtra("body");
        String custom = "";
        try {
            JSONObject jsonObj = new JSONObject(body == null ? "" : body);
            custom = jsonObj.getString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This tests `body`, not `custom`. If the body has no `"extra"`, `extraCopy` is `""` and
        // parsing fails inside the runnable without a jump, leaving the timer to jump instead.
        if(!TextUtils.isEmpty(body)){
            final String extraCopy = custom;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObj = new JSONObject(extraCopy);
                        // `"eip_param"` holds a JSON string that is later read as a `UIMessage`.
                        String customJson = jsonObj.getString("eip_param");

                        LogUtils.log("umeng_push","MipushActivity 点击通知栏  " + customJson);

                        if(!TextUtils.isEmpty(customJson)){
                            // If the timer has already jumped, the message is ignored.
                            if(tryJump()){
                                final UIMessage message = JsonUtils.fromJson(customJson,UIMessage.class);

                                Intent intent = new Intent();
                                intent.setClass(MipushActivity.this, EipMainActivity.class);
                                startActivity(intent);
                                finish();
                                new Thread(new Runnable() {
                                    public void run() {
                                        try {
                                            // Waits 1200 ms after starting the main screen before
                                            // routing, recording the click and marking the message
                                            // read.
                                            Thread.sleep(1200);
                                            MobclickAgent.onEvent(MipushActivity.this,"click", "消息通知栏-点击消息");
                                            MessageNavigator.navigate(message, App.getInstance().getContext());

                                            LogUtils.log("umeng_push","MipushActivity main不存在，点击通知栏之后" + JsonUtils.toJson(message));
                                            // Marking read uses `message.Id` and happens only
                                            // after navigation returns without throwing.
                                            MessageDao.markAsRead(message.Id);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            LogUtils.log("umeng_push","MipushActivity main不存在，点击通知栏之后 catch" + JsonUtils.toJson(e));
                                        }
                                    }
                                }).start();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            LogUtils.log("umeng_push","MipushActivity 点击通知栏  无内容");
            //跳转到首页
            if(tryJump()){
                Intent mainIntent = new Intent();
                mainIntent.setClass(MipushActivity.this, EipMainActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    }
}
