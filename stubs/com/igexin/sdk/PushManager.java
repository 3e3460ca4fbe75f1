// Stand-in for the Getui push SDK: a push service is not rebuilt; it keeps the on/off state, has no client id and delivers nothing.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i("PushManager", "push stand-in: no push service, nothing will be delivered");
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }

    /** No push service registers this device, so there is no client id. */
    public String getClientid(Context context) {
        return null;
    }

    /**
     * Always returns false and sends nothing, whereas the Getui SDK reports this action back to
     * its server and returns true when that succeeds.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
