// Stand-in for the phone-number sign-in SDK's PhoneNumberAuthHelper (com.mobile.auth.gatewayauth, not
// served): on a device where the carrier sign-in service isn't set up the environment check fails and a
// token request ends in onTokenFailed, so the app falls back to its own sign-in pages.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String NOT_AVAILABLE =
            "{\"code\":\"600024\",\"msg\":\"phone number sign-in is not available on this device\"}";
    private static PhoneNumberAuthHelper sInstance;
    private TokenResultListener mListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setDebugMode(boolean debug) {
    }

    public boolean checkAuthEnvEnable() {
        return false;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void getLoginToken(int timeout) {
        final TokenResultListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(NOT_AVAILABLE);
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitAuthActivity() {
    }

    public void onDestroy() {
        mListener = null;
    }
}
