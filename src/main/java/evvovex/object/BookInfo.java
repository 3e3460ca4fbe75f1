/*
 * Holds one conference booking as plain mutable fields, each set on its own through a setter; only
 * the name, password, site list and language can be read back. The class does no checking, so a
 * setter accepts null or any integer. Each length field is stored apart from the string it goes
 * with and is never compared with it.
 */
package evvovex.object;

import evvovex.common.AudioProtocol;
import evvovex.common.SRTPPolicy;
import evvovex.common.SiteCallMode;
import evvovex.common.TupBool;
import evvovex.common.VideoFormat;
import evvovex.common.VideoFrameRate;
import evvovex.common.VideoProtocol;
import java.util.List;

/**
 * A conference booking: its name, media settings, server and sites.
 */
public class BookInfo {
    private String confName;
    /**
     * Stored independently of confName; setConfName never updates it, so the two can disagree.
     */
    private int confNameLen;
    private String password;
    /**
     * Set independently of terminalInfo; nothing ties it to the list's size.
     */
    private int siteNumber;
    private AudioProtocol eAudioProto;
    private VideoProtocol eVideoProto;
    private VideoFormat eVideoFormat;
    private VideoFrameRate eVideoFrameRate;
    private TupBool hasAuxVideo;
    private IPAddr stServerAddr;
    private SRTPPolicy eSipSrtpPolicy;
    private int terminalDataRate;
    private SiteCallMode ucSiteCallMode;
    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through getTerminalInfo.
     */
    private List<TerminalInfo> terminalInfo;
    private String language;

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public void setConfNameLen(int confNameLen) {
        this.confNameLen = confNameLen;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSiteNumber(int siteNumber) {
        this.siteNumber = siteNumber;
    }

    public void seteAudioProto(AudioProtocol eAudioProto) {
        this.eAudioProto = eAudioProto;
    }

    public void seteVideoProto(VideoProtocol eVideoProto) {
        this.eVideoProto = eVideoProto;
    }

    public void seteVideoFormat(VideoFormat eVideoFormat) {
        this.eVideoFormat = eVideoFormat;
    }

    public void seteVideoFrameRate(VideoFrameRate eVideoFrameRate) {
        this.eVideoFrameRate = eVideoFrameRate;
    }

    public void setHasAuxVideo(TupBool hasAuxVideo) {
        this.hasAuxVideo = hasAuxVideo;
    }

    public void setStServerAddr(IPAddr stServerAddr) {
        this.stServerAddr = stServerAddr;
    }

    public void seteSipSrtpPolicy(SRTPPolicy eSipSrtpPolicy) {
        this.eSipSrtpPolicy = eSipSrtpPolicy;
    }

    public void setTerminalDataRate(int terminalDataRate) {
        this.terminalDataRate = terminalDataRate;
    }

    public void setUcSiteCallMode(SiteCallMode ucSiteCallMode) {
        this.ucSiteCallMode = ucSiteCallMode;
    }

    /**
     * Returns the stored list itself, or null if no list was ever set.
     */
    public List<TerminalInfo> getTerminalInfo() {
        return terminalInfo;
    }

    public void setTerminalInfo(List<TerminalInfo> terminalInfo) {
        this.terminalInfo = terminalInfo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
