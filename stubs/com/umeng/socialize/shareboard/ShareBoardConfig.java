// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard, not served): the share
// board's title, cancel button and button shape.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    public String mTitleText = "选择要分享到的平台";
    public String mCancelBtnText = "取消分享";

    public ShareBoardConfig setTitleText(String title) {
        mTitleText = title;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        mCancelBtnText = text;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
