// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean, not served): the share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA, DINGTALK
}
