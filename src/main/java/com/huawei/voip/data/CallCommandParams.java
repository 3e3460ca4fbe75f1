/*
 * A plain mutable holder: a caller sets only the fields a command needs, and the command reads
 * them back through the getters. Nothing is checked or defaulted, so unset strings are null, unset
 * flags are false and muteType is 0.
 */
package com.huawei.voip.data;

/**
 * Arguments of a call command (CallManager.makeCall and executeCallCommand): the call, the number, video and mute choices.
 */
public class CallCommandParams {
    private String callID;
    private String callNumber;
    private String domain;
    private boolean video;
    /**
     * caps and dataCaps are two separate VideoCaps references. The setters store the objects they
     * are given, not copies, so later changes to those objects show through here.
     */
    private VideoCaps caps;
    private VideoCaps dataCaps;
    private String dialCode;
    private int muteType;
    private boolean needMute;
    private boolean modifyBfcpRender;

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public VideoCaps getCaps() {
        return caps;
    }

    public void setCaps(VideoCaps caps) {
        this.caps = caps;
    }

    public VideoCaps getDataCaps() {
        return dataCaps;
    }

    public void setDataCaps(VideoCaps dataCaps) {
        this.dataCaps = dataCaps;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public int getMuteType() {
        return muteType;
    }

    public void setMuteType(int muteType) {
        this.muteType = muteType;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isModifyBfcpRender() {
        return modifyBfcpRender;
    }
}
