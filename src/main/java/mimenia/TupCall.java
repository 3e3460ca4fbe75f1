/*
 * Represents one call: a large set of fields filled from call notifications, plus per-call actions
 * that hand the stored callId to native methods. Every action is a one-line wrapper that passes
 * callId and its arguments straight through and returns the native int result unchanged. callId
 * must therefore be set, by the two-argument constructor or setCallId, before any action is
 * called. Enum and object arguments are flattened first: VideoWndType to its index and
 * VideoRenderInfo to its toString text. getChannelInfo is the one call that returns data: a native
 * string that TupParser turns into a StreamInfo.
 */
package mimenia;

import common.MediaSendMode;
import common.VideoWndType;

import object.StreamInfo;
import object.VideoRenderInfo;

/**
 * One call of the call library: the data its notifications carry (parsed by TupParser) and the
 * per-call operations, which go to the native library by call id.
 */
public class TupCall {
    /**
     * The key every native call uses; it stays 0 under the no-argument constructor until setCallId
     * runs.
     */
    private int callId;
    private int sipAccountID;
    private int callType;
    private int callState;
    /**
     * Number and name strings are stored exactly as set and are null until then; nothing
     * normalises or compares telNumber, fromNumber and toNumber.
     */
    private String telNumber;
    private String fromNumber;
    private String toNumber;
    private String fromDisplayName;
    /**
     * One of the few boolean fields; most flags in this class, such as isIn and isAutoAnswer, are
     * ints as received.
     */
    private boolean caller;
    private boolean normalCall;
    private int reasonCode;
    /**
     * Flags stored as int are kept exactly as set, so any value, not only 0 or 1, can appear.
     */
    private int isIn;
    private int isPassiveEnd;
    private int alertType;
    private int isAccept;
    private int isTimeout;
    private int isInLocalConf;
    private int isInBridgeConf;
    private int completedElsewhere;
    private int isAutoAnswer;
    /**
     * Stored as given; this class fixes no unit for it.
     */
    private int autoAnswerTime;
    private int cause;
    private String presetMsg;
    private int isPaging;
    private int haveSDP;
    private int uriType;
    private int isFwdCallForbidden;
    private int isFwdCall;
    private String fwdFromNum;
    private String fwdFromName;
    private String telNumTel;
    private String displayNameTel;
    private int isShareLine;
    private int scaLineId;
    private int bossLineId;
    private int isReplace;
    private int replaceId;
    private String bossNum;
    private int rmtCtrl;
    private int switchId;
    private int isFocus;
    /**
     * serverConfType is a String, unlike the int type fields around it, and is kept as received.
     */
    private String serverConfType;
    private String serverConfID;
    private int orientType;
    /**
     * Addresses are plain strings with no parsing or format check.
     */
    private String localAddr;
    private String remoteAddr;
    private int reinvieType;
    /**
     * The send modes are enum references and stay null until set.
     */
    private MediaSendMode audioSendMode;
    private MediaSendMode videoSendMode;
    private MediaSendMode dataSendMode;
    private String remoteURI;
    /**
     * Written only by setStartCallResult; with no getter, nothing in this class reads it.
     */
    private int startCallResult;
    private int modifyVideoResult;
    /**
     * Spelled isviedo, and its getter and setter follow that spelling; it is separate from
     * callType and mediaType and not kept in step with them.
     */
    private int isviedo;
    private int mediaType;
    private int event;
    private int route;
    private int operation;
    /**
     * renderHanle and the video type, width and height fields have setters only; none of them can
     * be read back through this class.
     */
    private int renderHanle;
    private int videoType;
    private int videoWidth;
    private int videoHeight;
    private String audioCodecName;
    private String audioDecodecName;
    private String videoCodecName;
    private String videoDecodecName;

    /**
     * Leaves all fields at Java defaults: ints 0, strings and send modes null, booleans false;
     * setCallId must run before any action method.
     */
    public TupCall() {
    }

    /**
     * A call the local side starts; callType 1 is a video call, 0 an audio call.
     */
    public TupCall(int callId, int callType) {
        // Only callId and callType are set here; the rest stay at defaults until setters run.
        this.callId = callId;
        this.callType = callType;
    }

    /**
     * Answers the call; 1 accepts with video, 0 audio only. 0 is success.
     */
    public int acceptCall(int isVideo) {
        // isVideo is passed through unchecked, so values other than 0 and 1 reach the native side
        // as given.
        return tupAcceptCall(callId, isVideo);
    }

    /**
     * Tells the caller the call is ringing here.
     */
    public int alertingCall() {
        // Returns the native result unchanged; no field of this object is updated, so callState
        // stays at whatever was last set.
        return tupAlertingCall(callId);
    }

    /**
     * Ends the call with the stored callId; the object itself is not cleared and still holds the
     * id afterwards.
     */
    public int endCall() {
        return tupEndCall(callId);
    }

    /**
     * Asks the native side to add video to this call; the int result is returned unchanged and
     * callType is not updated here.
     */
    public int addVideo() {
        return tupAddVideo(callId);
    }

    /**
     * The counterpart of addVideo for removing video; like it, it changes no local field.
     */
    public int delVideo() {
        return tupDelVideo(callId);
    }

    /**
     * Answers the remote side's request to add video: 1 agrees, 0 refuses.
     */
    public int replyAddVideo(int isAccept) {
        // isAccept here is the argument, not the isAccept field, which this call neither reads nor
        // sets.
        return tupReplyAddVideo(callId, isAccept);
    }

    /**
     * Answers the remote side's request to remove video: 1 agrees, 0 refuses.
     */
    public int replyDelVideo(int isAccept) {
        // Follows replyAddVideo but for removal; nothing local records the answer.
        return tupReplyDelVideo(callId, isAccept);
    }

    /**
     * Sends one DTMF tone: 0 to 9 for the digits, 10 for "*", 11 for "#".
     */
    public int sendDTMF(int tone) {
        // Tones outside 0 to 11 are not rejected here; the native side gets them as given.
        return tupSendDTMF(callId, tone);
    }

    /**
     * 1 mutes the microphone, 0 unmutes it.
     */
    public int mediaMuteMic(int isMute) {
        // Acts only on this call's id; the mute state is kept in no field, so the caller must
        // track it.
        return tupMediaMuteMic(callId, isMute);
    }

    /**
     * 1 mutes the speaker, 0 unmutes it.
     */
    public int mediaMuteSpeak(int isMute) {
        // Sends only the speaker setting for this call id; the microphone call is independent of
        // it.
        return tupMediaMuteSpeak(callId, isMute);
    }

    /**
     * cameraIndex and rotation go through unchecked; the native side sets which rotation values it
     * accepts.
     */
    public int setCaptureRotation(int cameraIndex, int rotation) {
        return tupSetCaptureRotation(callId, cameraIndex, rotation);
    }

    public int setDisplayRotation(VideoWndType wndType, int rotation) {
        // The window type is sent as its integer index, and a null wndType throws
        // NullPointerException before the native call.
        return tupSetDisplayRotation(callId, wndType.getIndex(), rotation);
    }

    public int setMobileVideoRender(VideoRenderInfo renderInfo) {
        // renderInfo is flattened to its toString text for the native side; a null renderInfo
        // throws NullPointerException here.
        return tupSetMobileVideoRender(callId, renderInfo.toString());
    }

    /**
     * The call's stream figures, as the native library reports them in TupParser's form.
     */
    public StreamInfo getChannelInfo() {
        // Fetches the stream figures as a string by call id and hands it straight to
        // TupParser.parseChannelInfo, which decides what an empty or null string yields.
        return TupParser.parseChannelInfo(tupGetChannelInfo(callId));
    }

    /**
     * Each native method below takes the call id first. They are private, so callers go through
     * the wrappers above, which supply this object's callId.
     */
    private native int tupAcceptCall(int callId, int isVideo);

    private native int tupAlertingCall(int callId);

    private native int tupEndCall(int callId);

    private native int tupAddVideo(int callId);

    private native int tupDelVideo(int callId);

    private native int tupReplyAddVideo(int callId, int isAccept);

    private native int tupReplyDelVideo(int callId, int isAccept);

    private native int tupSendDTMF(int callId, int tone);

    private native int tupMediaMuteMic(int callId, int isMute);

    private native int tupMediaMuteSpeak(int callId, int isMute);

    private native int tupSetCaptureRotation(int callId, int cameraIndex, int rotation);

    private native int tupSetDisplayRotation(int callId, int wndType, int rotation);

    private native int tupSetMobileVideoRender(int callId, String renderInfo);

    /**
     * Returns the raw string that getChannelInfo parses; it is not exposed directly.
     */
    private native String tupGetChannelInfo(int callId);

    public int getCallId() {
        return callId;
    }

    /**
     * Changing the id sends every later action to another native call; the other fields are left
     * as they were.
     */
    public void setCallId(int callId) {
        this.callId = callId;
    }

    public int getSipAccountID() {
        return sipAccountID;
    }

    public void setSipAccountID(int sipAccountID) {
        this.sipAccountID = sipAccountID;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * Returns the last value set; no action method here updates it.
     */
    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getFromNumber() {
        return fromNumber;
    }

    public void setFromNumber(String fromNumber) {
        this.fromNumber = fromNumber;
    }

    public String getToNumber() {
        return toNumber;
    }

    public void setToNumber(String toNumber) {
        this.toNumber = toNumber;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public boolean isCaller() {
        return caller;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    /**
     * normalCall can be set but has no getter, unlike caller.
     */
    public void setNormalCall(boolean normalCall) {
        this.normalCall = normalCall;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getIsIn() {
        return isIn;
    }

    public void setIsIn(int isIn) {
        this.isIn = isIn;
    }

    public int getIsPassiveEnd() {
        return isPassiveEnd;
    }

    public void setIsPassiveEnd(int isPassiveEnd) {
        this.isPassiveEnd = isPassiveEnd;
    }

    public int getAlertType() {
        return alertType;
    }

    public void setAlertType(int alertType) {
        this.alertType = alertType;
    }

    public int getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public int getIsInLocalConf() {
        return isInLocalConf;
    }

    public void setIsInLocalConf(int isInLocalConf) {
        this.isInLocalConf = isInLocalConf;
    }

    public int getIsInBridgeConf() {
        return isInBridgeConf;
    }

    public void setIsInBridgeConf(int isInBridgeConf) {
        this.isInBridgeConf = isInBridgeConf;
    }

    public int getCompletedElsewhere() {
        return completedElsewhere;
    }

    public void setCompletedElsewhere(int completedElsewhere) {
        this.completedElsewhere = completedElsewhere;
    }

    public int getIsAutoAnswer() {
        return isAutoAnswer;
    }

    public void setIsAutoAnswer(int isAutoAnswer) {
        this.isAutoAnswer = isAutoAnswer;
    }

    public int getAutoAnswerTime() {
        return autoAnswerTime;
    }

    public void setAutoAnswerTime(int autoAnswerTime) {
        this.autoAnswerTime = autoAnswerTime;
    }

    public int getCause() {
        return cause;
    }

    public void setCause(int cause) {
        this.cause = cause;
    }

    public String getPresetMsg() {
        return presetMsg;
    }

    public void setPresetMsg(String presetMsg) {
        this.presetMsg = presetMsg;
    }

    public int getIsPaging() {
        return isPaging;
    }

    public void setIsPaging(int isPaging) {
        this.isPaging = isPaging;
    }

    public int getHaveSDP() {
        return haveSDP;
    }

    public void setHaveSDP(int haveSDP) {
        this.haveSDP = haveSDP;
    }

    public int getUriType() {
        return uriType;
    }

    public void setUriType(int uriType) {
        this.uriType = uriType;
    }

    public int getIsFwdCallForbidden() {
        return isFwdCallForbidden;
    }

    public void setIsFwdCallForbidden(int isFwdCallForbidden) {
        this.isFwdCallForbidden = isFwdCallForbidden;
    }

    public int getIsFwdCall() {
        return isFwdCall;
    }

    public void setIsFwdCall(int isFwdCall) {
        this.isFwdCall = isFwdCall;
    }

    public String getFwdFromNum() {
        return fwdFromNum;
    }

    public void setFwdFromNum(String fwdFromNum) {
        this.fwdFromNum = fwdFromNum;
    }

    public String getFwdFromName() {
        return fwdFromName;
    }

    public void setFwdFromName(String fwdFromName) {
        this.fwdFromName = fwdFromName;
    }

    public String getTelNumTel() {
        return telNumTel;
    }

    public void setTelNumTel(String telNumTel) {
        this.telNumTel = telNumTel;
    }

    public String getDisplayNameTel() {
        return displayNameTel;
    }

    public void setDisplayNameTel(String displayNameTel) {
        this.displayNameTel = displayNameTel;
    }

    public int getIsShareLine() {
        return isShareLine;
    }

    public void setIsShareLine(int isShareLine) {
        this.isShareLine = isShareLine;
    }

    public int getScaLineId() {
        return scaLineId;
    }

    public void setScaLineId(int scaLineId) {
        this.scaLineId = scaLineId;
    }

    public int getBossLineId() {
        return bossLineId;
    }

    public void setBossLineId(int bossLineId) {
        this.bossLineId = bossLineId;
    }

    public int getIsReplace() {
        return isReplace;
    }

    public void setIsReplace(int isReplace) {
        this.isReplace = isReplace;
    }

    public int getReplaceId() {
        return replaceId;
    }

    public void setReplaceId(int replaceId) {
        this.replaceId = replaceId;
    }

    public String getBossNum() {
        return bossNum;
    }

    public void setBossNum(String bossNum) {
        this.bossNum = bossNum;
    }

    public int getRmtCtrl() {
        return rmtCtrl;
    }

    public void setRmtCtrl(int rmtCtrl) {
        this.rmtCtrl = rmtCtrl;
    }

    public int getSwitchId() {
        return switchId;
    }

    public void setSwitchId(int switchId) {
        this.switchId = switchId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getServerConfType() {
        return serverConfType;
    }

    public void setServerConfType(String serverConfType) {
        this.serverConfType = serverConfType;
    }

    public String getServerConfID() {
        return serverConfID;
    }

    /**
     * Kept as a string, so a conference id of any format is stored unchanged.
     */
    public void setServerConfID(String serverConfID) {
        this.serverConfID = serverConfID;
    }

    public int getOrientType() {
        return orientType;
    }

    public void setOrientType(int orientType) {
        this.orientType = orientType;
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public void setLocalAddr(String localAddr) {
        this.localAddr = localAddr;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public int getReinvieType() {
        return reinvieType;
    }

    public void setReinvieType(int reinvieType) {
        this.reinvieType = reinvieType;
    }

    /**
     * Returns null when no send mode has been set.
     */
    public MediaSendMode getAudioSendMode() {
        return audioSendMode;
    }

    public void setAudioSendMode(MediaSendMode audioSendMode) {
        this.audioSendMode = audioSendMode;
    }

    public MediaSendMode getVideoSendMode() {
        return videoSendMode;
    }

    public void setVideoSendMode(MediaSendMode videoSendMode) {
        this.videoSendMode = videoSendMode;
    }

    public MediaSendMode getDataSendMode() {
        return dataSendMode;
    }

    public void setDataSendMode(MediaSendMode dataSendMode) {
        this.dataSendMode = dataSendMode;
    }

    public String getRemoteURI() {
        return remoteURI;
    }

    public void setRemoteURI(String remoteURI) {
        this.remoteURI = remoteURI;
    }

    public void setStartCallResult(int startCallResult) {
        this.startCallResult = startCallResult;
    }

    /**
     * addVideo and delVideo return their result directly and do not write modifyVideoResult; it
     * changes only through its setter.
     */
    public int getModifyVideoResult() {
        return modifyVideoResult;
    }

    public void setModifyVideoResult(int modifyVideoResult) {
        this.modifyVideoResult = modifyVideoResult;
    }

    public int getIsviedo() {
        return isviedo;
    }

    public void setIsviedo(int isviedo) {
        this.isviedo = isviedo;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    /**
     * The field keeps the name renderHanle as written, and its setter follows it.
     */
    public void setRenderHanle(int renderHanle) {
        this.renderHanle = renderHanle;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * The four codec names are separate write-only strings, one each for audio and video encoding
     * and decoding.
     */
    public void setAudioCodecName(String audioCodecName) {
        this.audioCodecName = audioCodecName;
    }

    public void setAudioDecodecName(String audioDecodecName) {
        this.audioDecodecName = audioDecodecName;
    }

    public void setVideoCodecName(String videoCodecName) {
        this.videoCodecName = videoCodecName;
    }

    public void setVideoDecodecName(String videoDecodecName) {
        this.videoDecodecName = videoDecodecName;
    }
}
