// Stand-in for Umeng share's UMImage (com.umeng.socialize.media, not served): an image from a
// resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    private int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public UMImage(Context context, String url) {
        super(url);
    }
}
