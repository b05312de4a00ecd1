// Stand-in for Umeng push's UTrack (com.umeng.message, not served): the alias callback.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
