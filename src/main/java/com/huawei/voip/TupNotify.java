/*
 * Callback set that TupManager calls on its implementer, one method per native notification; every
 * method must be implemented, since none has a default. Call-level events pass the TupCall
 * concerned, while the data-channel events pass only an int call id. The remaining methods carry
 * registration, quality, voicemail, licence, account and directory outcomes as their own objects
 * or as int codes.
 */
package com.huawei.voip;

import java.util.List;
import com.company.TupResultValue;
import common.AuthType;
import common.DeviceStatus;
import mimenia.TupCall;
import object.DecodeSuccessInfo;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;

/**
 * What TupManager hands on to the call layer (CallManager) from the native notifications.
 */
public interface TupNotify {
    void onAudioEndFile(int fileId);

    /**
     * These notifications, from here through onCallViedoResult, all receive the TupCall concerned.
     * So do onMobileRouteChange, onSessionCodec, onSessionModified, onVideoFramesizeChange,
     * onVideoOperation and onDataFramesizeChange.
     */
    void onCallAddVideo(TupCall call);

    void onCallBldTransferFailed(TupCall call);

    void onCallBldTransferRecvSucRsp(TupCall call);

    void onCallBldTransferSuccess(TupCall call);

    void onCallComing(TupCall call);

    void onCallConnected(TupCall call);

    void onCallDelVideo(TupCall call);

    void onCallDestroy(TupCall call);

    void onCallEnded(TupCall call);

    void onCallGoing(TupCall call);

    void onCallHoldFailed(TupCall call);

    void onCallHoldSuccess(TupCall call);

    void onCallRTPCreated(TupCall call);

    void onCallRefreshView(TupCall call);

    void onCallRingBack(TupCall call);

    void onCallStartResult(TupCall call);

    void onCallUnHoldFailed(TupCall call);

    void onCallUnHoldSuccess(TupCall call);

    void onCallUpateRemoteinfo(TupCall call);

    void onCallViedoResult(TupCall call);

    void onImsForwardResult(List<String> list);

    void onMobileRouteChange(TupCall call);

    void onDeviceStatusNotify(DeviceStatus status);

    void onRegisterResult(TupRegisterResult regRet);

    void onSessionCodec(TupCall call);

    void onSessionModified(TupCall call);

    /**
     * The set-service outcome comes as a failure and success pair, and both pass an int result.
     */
    void onSetIptServiceFal(int result);

    void onSetIptServiceSuc(int result);

    void onStatisticMos(int arg0, int arg1);

    void onNetQualityChange(TupAudioQuality audioLevel);

    void onStatisticNetinfo(TupAudioStatistic audioStat);

    void onVideoFramesizeChange(TupCall call);

    void onVideoOperation(TupCall call);

    void onVideoQuality(TupVideoQuality videoLevel);

    void onVideoStatisticNetinfo(TupVideoStatistic videoStat);

    /**
     * The voicemail subscription outcome is told only by which of the two methods is called;
     * neither takes an argument.
     */
    void onVoicemailSubFal();

    void onVoicemailSubSuc();

    void onNotifyNetAddress(NetAddress netAddress);

    void onSipaccountWmi(List<TupMsgWaitInfo> list);

    void onLineStateNotify(OnLineState onLineState);

    void onNetAddressDownLoadResult(int success);

    /**
     * The data-channel events from here to onDataStopped identify the call by its int id only.
     * onDataReady also passes bfcpRet, and onDataStartErr passes an error code.
     */
    void onDataReady(int callId, int bfcpRet);

    void onDataReceiving(int callId);

    void onDataSending(int callId);

    void onDataStartErr(int callId, int errorCode);

    void onDataStopped(int callId);

    void onDataFramesizeChange(TupCall call);

    void onDecodeSuccess(DecodeSuccessInfo decodeInfo);

    void onBeKickedOut(KickOutInfo kickOutInfo);

    void onOnLineStateResult(int lineState, int result);

    void onOnSRTPStateChange(int state, int result);

    void onPasswordChangedResult(int success);

    /**
     * mediaType comes before callId here, the reverse of the data-channel methods above.
     */
    void onIdoOverBFCPSupport(int mediaType, int callId);

    void onAuthorizeTypeNotify(int notifyType, AuthType authType);

    void onTupLdapCallBack(TupResultValue arg0);

    void onNotifyLocalQosinfo(TupCallLocalQos qos);

    void onNotifyQosinfo(TupCallQos qos);

    /**
     * Licence results: apply and release report an int ret, the type query adds the licence type,
     * and a failed refresh takes no argument.
     */
    void onApplyLicenseResult(int ret);

    void onGetLicenseTypeResult(int ret,int liceseType);

    void onRefreshLicenseFailed();

    void onReleaseLicenseResult(int ret);

    /**
     * Identified by an int lineId rather than a TupCall; the state, xml and remote uri arrive as
     * plain strings.
     */
    void onCallDialoginfo(int lineId, String state, String xml, String remoteuri);

    /**
     * Carries only the int callID.
     */
    void onReferNotify(int callID);
}
