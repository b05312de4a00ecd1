// Stand-in for the Alipay SDK's OpenAuthTask (com.alipay.sdk, not served): with no Alipay on the device
// the authorisation reports NOT_INSTALLED.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {
    public static final int OK = 9000;
    public static final int NOT_INSTALLED = 4001;

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NOT_INSTALLED, "支付宝未安装", new Bundle());
            }
        });
    }

    public enum BizType {
        Invoice
    }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }
}
