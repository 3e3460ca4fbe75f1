/*
 * Lists the callbacks a call-library listener must implement; each native notification arrives
 * through one method, with a TupCall for call-scoped events and plain ints or value objects for
 * account, media-statistics and licence events. An implementer must supply every method, even as
 * an empty body, since the interface has no defaults.
 */
package common;

import java.util.List;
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
 * Callbacks of the call library (mimenia.TupCallManager), one per native notification it dispatches.
 */
public interface TupCallNotify {
    void onCallComing(TupCall call);

    void onRegisterResult(TupRegisterResult param);

    void onSessionModified(TupCall call);

    /**
     * Start result, going, ring-back, connected, ended and destroy each get their own method, all
     * passing the TupCall concerned.
     */
    void onCallStartResult(TupCall call);

    void onCallGoing(TupCall call);

    void onCallRingBack(TupCall call);

    void onCallConnected(TupCall call);

    void onCallEnded(TupCall call);

    void onCallDestroy(TupCall call);

    void onCallRTPCreated(TupCall call);

    void onCallAddVideo(TupCall call);

    void onCallDelVideo(TupCall call);

    void onCallViedoResult(TupCall call);

    void onCallRefreshView(TupCall call);

    /**
     * Hold, unhold and blind transfer report success and failure through separate methods instead
     * of a result code.
     */
    void onCallHoldSuccess(TupCall call);

    void onCallHoldFailed(TupCall call);

    void onCallUnHoldSuccess(TupCall call);

    void onCallUnHoldFailed(TupCall call);

    void onCallBldTransferSuccess(TupCall call);

    void onCallBldTransferFailed(TupCall call);

    void onMobileRouteChange(TupCall call);

    void onAudioEndFile(int param);

    void onNetQualityChange(TupAudioQuality audioQuality);

    void onStatisticNetinfo(TupAudioStatistic audioStatistic);

    /**
     * Takes the call id as an int rather than a TupCall.
     */
    void onStatisticMos(int nCallId, int mos);

    void onVideoOperation(TupCall call);

    void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic);

    void onVideoQuality(TupVideoQuality videoQuality);

    void onVideoFramesizeChange(TupCall call);

    void onSessionCodec(TupCall call);

    void onImsForwardResult(List<String> tempHistoryNums);

    void onCallUpateRemoteinfo(TupCall call);

    /**
     * The two IPT-service methods split success from failure, and each receives an int.
     */
    void onSetIptServiceSuc(int buiness);

    void onSetIptServiceFal(int buiness);

    void onVoicemailSubSuc();

    void onVoicemailSubFal();

    void onNotifyNetAddress(NetAddress mNetAddress);

    void onSipaccountWmi(List<TupMsgWaitInfo> msgWiatBoxInfo);

    /**
     * Data-session events are keyed by account id, not by call; onDataReady and onDataStartErr add
     * an int result or error code.
     */
    void onDataReady(int nAccountID, int nRet);

    void onDataReceiving(int nAccountID);

    void onDataSending(int nAccountID);

    void onDataStartErr(int nAccountID, int nErr);

    void onDataStopped(int nAccountID);

    void onDataFramesizeChange(TupCall tupCall);

    void onDecodeSuccess(DecodeSuccessInfo param);

    void onLineStateNotify(OnLineState state);

    void onBeKickedOut(KickOutInfo kickOutInfo);

    void onOnLineStateResult(int nAccountID, int nRet);

    void onOnSRTPStateChange(int nCallID, int nSRTPState);

    void onIdoOverBFCPSupport(int callId, int bIsIdoOverBfcpSupport);

    void onPasswordChangedResult(int nResult);

    /**
     * Receives the converted AuthType enum with the call id, as onDeviceStatusNotify receives a
     * DeviceStatus, rather than raw ints.
     */
    void onAuthorizeTypeNotify(int nCallId, AuthType enType);

    void onDeviceStatusNotify(DeviceStatus deviceStatus);

    void onNotifyLocalQosinfo(TupCallLocalQos tupCallLocalQos);

    void onNotifyQosinfo(TupCallQos tupCallQos);

    void onCallBldTransferRecvSucRsp(TupCall tupCall);

    /**
     * Licence apply, query and release results arrive as int codes; only refresh failure has no
     * argument.
     */
    void onApplyLicenseResult(int nResult);

    void onGetLicenseTypeResult(int nResult, int nType);

    void onRefreshLicenseFailed();

    void onReleaseLicenseResult(int nResult);

    void onReferNotify(int nCallID);

    void onCallDialoginfo(int arg0, String arg1, String arg2, String arg3);
}
