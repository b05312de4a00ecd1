// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer, not served): the stand-in
// player plays nothing and opens no full-screen window, so there is nothing to back out of or release.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
