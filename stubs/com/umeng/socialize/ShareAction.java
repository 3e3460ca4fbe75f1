// Stand-in for the umeng share SDK: no share service here, so open() shares nothing and reports that as an error.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;
    private String text;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        Log.i("ShareAction", "share stand-in: nothing is shared: " + text);
        // This fails at once, naming the first listed platform or WEIXIN; umeng's open() instead
        // shows a board for the user to pick one.
        if (callback != null) {
            SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : SHARE_MEDIA.WEIXIN;
            callback.onError(platform, new UnsupportedOperationException("no share service in this build"));
        }
    }
}
