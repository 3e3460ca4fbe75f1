package com.huawei.voip;

import com.huawei.voip.data.CameraViewRefresh;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.SessionBean;

import common.AuthType;
import common.DeviceStatus;

import mimenia.TupCall;

/**
 * UI callbacks for call lifecycle, media quality and BFCP data-channel events.
 */
public interface IpCallNotification  {

    /*
     * CallSession
     */
    public void onCallGoing(SessionBean session);
    public void onCallComing(SessionBean session);

    /*
     * ringback
     */
    public void onRingBack(SessionBean session);
    public void onCallConnect(SessionBean session);
    public void onCallDestroy(SessionBean session);
    public void onCallend(SessionBean session);
    // 通知会议界面隐藏
    public void onCallReferSetEvvoVexDesable();
    
    public void onCallViedoResult(SessionBean session);
    public void onCallAddVideo(SessionBean session);
    public void onCallDelViedo(SessionBean session);
    public void onSessionModified(SessionBean session);

    /*
     * 视频质量的回调
     */
    public void onVideoQuality(EventData eventData);

    /*
     * 音频的质量回调
     */
    public void onAudioQuality(EventData eventData);

    /*
     * 网络回调
     */
    public void onVideoStatisticNetinfo(EventData eventData);

    /*
     * Ad验证失败
     */
    public void onAdConfirmation(AuthType authType);

    /**
     * report a notification with its action and result
     */
    public int reportNofitication(String action, int result, EventData eventData);

    /**
     * onDeviceStatusChanged
     */
    public void onDeviceStatusChanged(DeviceStatus deviceStatus);

    /**
     * deliver notify callin to refresh camera
     */
    public void onCallRefreshView(CameraViewRefresh view);

    /**
     * notify EnterpriseAddressBookType
     */
    public void onNotifyEnterpriseAddressBookType(boolean isPersonType);

    /**
     * notify route changed
     */
    public void onMobileRouteChanged(TupCall call);

    /**
     * bfcp send data ready
     */
    public void onDataReady(int callId, int result);
    /**
     * data stream has stopped sending
     */
    public void onDataStopped(int callId);
    /**
     * bfcp recv data start sending
     */
    public void onDataReceiving(int callId);
    /**
     * bfcp send data start sending
     */
    public void onDataSending(int callId);
    /**
     * decoded bitmap is ready */
    public void onDecodeSuccess(int resolution);
    /**
     * bfcp error start sending
     */
    public void onDataStartErr(int id, int errreason);
    
    public void onPasswordSuccess(int result);
}
