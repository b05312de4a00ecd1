// Stand-in for Umeng push's PushAgent (com.umeng.message, not served): on a device where the push
// service isn't set up, registration and alias binding fail and no message arrives.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static final String NOT_SET_UP = "push service not set up";
    private static PushAgent sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mNotificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * The failure is posted to the main looper, so it arrives after register has returned.
     */
    public void register(final IUmengRegisterCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure("-1", NOT_SET_UP);
            }
        });
    }

    public void onAppStart() {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        fail(callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        fail(callBack);
    }

    private void fail(final UTrack.ICallBack callBack) {
        if (callBack == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onMessage(false, NOT_SET_UP);
            }
        });
    }
}
