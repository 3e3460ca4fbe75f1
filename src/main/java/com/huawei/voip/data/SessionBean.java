/*
 * A mutable call-event record: the parsing code sets the parties' numbers, the operation, the
 * release reason and the video flags, and the UI reads them through the getters, together with the
 * raw text inherited from EventData. Unset strings stay null, flags false and ints 0.
 */
package com.huawei.voip.data;

/**
 * A call event as the UI layer (IpCallNotification) gets it.
 */
public class SessionBean extends EventData {
    private String callID;
    /**
     * Kept in a separate field, so setting it leaves callID unchanged.
     */
    private String newCallID;
    /**
     * The numbers and the display name are stored as given, with no normalisation; each stays null
     * when its setter is not called.
     */
    private String callerNumber;
    private String callerDisplayname;
    private String calleeNumber;
    private String referNumber;
    /**
     * A free string rather than an enum, so any value the parser sets passes through unchecked,
     * and readers compare text.
     */
    private String operation;
    private String releaseReason;
    /**
     * Both flags default to false when the event does not set them.
     */
    private boolean videoCall;
    private boolean sdp;
    /**
     * Raw int states, passed on unchanged; 0 is the default.
     */
    private int remoteVideoState;
    private int videoModifyState;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setNewCallID(String newCallID) {
        this.newCallID = newCallID;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setCallerDisplayname(String callerDisplayname) {
        this.callerDisplayname = callerDisplayname;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public void setReferNumber(String referNumber) {
        this.referNumber = referNumber;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setReleaseReason(String releaseReason) {
        this.releaseReason = releaseReason;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public void setSdp(boolean sdp) {
        this.sdp = sdp;
    }

    public void setRemoteVideoState(int remoteVideoState) {
        this.remoteVideoState = remoteVideoState;
    }

    public void setVideoModifyState(int videoModifyState) {
        this.videoModifyState = videoModifyState;
    }
}
