// Stand-in for the phone-number sign-in SDK's TokenResultListener (com.mobile.auth.gatewayauth, not served).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
