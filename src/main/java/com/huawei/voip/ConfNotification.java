/*
 * Callback contract that ConfManager uses to push conference events to its listeners: own numbers
 * on connect, mute and broadcast changes, booking results, site list refreshes and watch results.
 */
package com.huawei.voip;

import evvovex.common.TupBool;

import dorranex.MTNumberContainer;

public interface ConfNotification {
    public void reportConfControlEnable(MTNumberContainer MTNumber);

    public void notifyMuteAttendee(TupBool tupBool);

    public void notifyLocalBroadCastStatus(int resultRet, TupBool tUpBool);

    public void notifyBroadcastedAttendee(int tNumber, int mNumber);

    public void reportConfNofitication(int resultRet, String resultInfo);

    public void reportConfInfo();

    public void reportOnWatchAttendeeResult(int resultRet, int confHandle);
}
