// Stand-in for Umeng share's UMShareConfig (com.umeng.socialize, not served).
package com.umeng.socialize;

public class UMShareConfig {
    private boolean mNeedAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
    }
}
