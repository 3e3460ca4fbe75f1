// Stand-in for the umeng share SDK's platform names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two of umeng's share platforms are listed here; the real enum holds many more.
     */
    WEIXIN, WEIXIN_CIRCLE
}
