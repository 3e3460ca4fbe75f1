/*
 * Holds the media settings as a mutable set of fields, each carrying its unset marker until a
 * setter changes it. Nothing here validates a value or turns it into text, so the code reading
 * this object decides what each marker means.
 */
package object;

import common.TupBool;

/**
 * Media settings. Int fields start at -1 (not set) and TupBool fields at TUP_BUT, so TupCallManager.setCfgMedia sends only the ones given a value.
 */
public class TupCallCfgMedia {
    /**
     * TUP_BUT is the unset marker for every TupBool field in this class, so passing it to a setter
     * puts that field back to unset.
     */
    private TupBool mediaSrtpmki = TupBool.TUP_BUT;
    /**
     * -1 marks an unset int, so -1 can never be given as a real value for any int field in this
     * class.
     */
    private int mediaSrtpMode = -1;
    private TupBool mediaMergeSrtpRtp = TupBool.TUP_BUT;
    private int mediaRtpPriority = -1;
    /**
     * String fields start as null instead of a marker, so null is their unset state.
     */
    private String mediaCryptosuite;
    private String mediaSdpOlineInfo;
    private int mediaMosTime = -1;
    private int mediaMosThreshold = -1;
    private TupBool mediaMosSendInfoSwitch = TupBool.TUP_BUT;
    private TupBool mediaSendonlyfree = TupBool.TUP_BUT;
    private TupBool mediaUsepackmode = TupBool.TUP_BUT;
    private String mediaRecordfileInfo;
    private String mediaSetQosInfo;
    private TupBool mediaIframeMethod = TupBool.TUP_BUT;
    private TupBool mediaDelPort0Line = TupBool.TUP_BUT;
    private TupBool mediaFluidControl = TupBool.TUP_BUT;
    /**
     * Null until set; unlike the flags, this field has no marker object.
     */
    private VideoRenderInfo videoRenderInfo;
    /**
     * Uses the same -1 default as the other int fields.
     */
    private int ct = -1;
    /**
     * Starts unset like the other flags, so a new object carries no BFCP choice until
     * setEnableBFCP is called.
     */
    private TupBool enableBFCP = TupBool.TUP_BUT;

    public TupBool getMediaSrtpmki() {
        return mediaSrtpmki;
    }

    public void setMediaSrtpmki(TupBool mediaSrtpmki) {
        this.mediaSrtpmki = mediaSrtpmki;
    }

    public int getMediaSrtpMode() {
        return mediaSrtpMode;
    }

    /**
     * Accepts any int; setting -1 is the same as never having set it.
     */
    public void setMediaSrtpMode(int mediaSrtpMode) {
        this.mediaSrtpMode = mediaSrtpMode;
    }

    public TupBool getMediaMergeSrtpRtp() {
        return mediaMergeSrtpRtp;
    }

    public void setMediaMergeSrtpRtp(TupBool mediaMergeSrtpRtp) {
        this.mediaMergeSrtpRtp = mediaMergeSrtpRtp;
    }

    public int getMediaRtpPriority() {
        return mediaRtpPriority;
    }

    public void setMediaRtpPriority(int mediaRtpPriority) {
        this.mediaRtpPriority = mediaRtpPriority;
    }

    public String getMediaCryptosuite() {
        return mediaCryptosuite;
    }

    public void setMediaCryptosuite(String mediaCryptosuite) {
        this.mediaCryptosuite = mediaCryptosuite;
    }

    public String getMediaSdpOlineInfo() {
        return mediaSdpOlineInfo;
    }

    public int getMediaMosTime() {
        return mediaMosTime;
    }

    public int getMediaMosThreshold() {
        return mediaMosThreshold;
    }

    public TupBool getMediaMosSendInfoSwitch() {
        return mediaMosSendInfoSwitch;
    }

    public TupBool getMediaSendonlyfree() {
        return mediaSendonlyfree;
    }

    public TupBool getMediaUsepackmode() {
        return mediaUsepackmode;
    }

    public void setMediaUsepackmode(TupBool mediaUsepackmode) {
        this.mediaUsepackmode = mediaUsepackmode;
    }

    public String getMediaRecordfileInfo() {
        return mediaRecordfileInfo;
    }

    public String getMediaSetQosInfo() {
        return mediaSetQosInfo;
    }

    public TupBool getMediaIframeMethod() {
        return mediaIframeMethod;
    }

    public void setMediaIframeMethod(TupBool mediaIframeMethod) {
        this.mediaIframeMethod = mediaIframeMethod;
    }

    public TupBool getMediaDelPort0Line() {
        return mediaDelPort0Line;
    }

    public void setMediaDelPort0Line(TupBool mediaDelPort0Line) {
        this.mediaDelPort0Line = mediaDelPort0Line;
    }

    public TupBool getMediaFluidControl() {
        return mediaFluidControl;
    }

    public void setMediaFluidControl(TupBool mediaFluidControl) {
        this.mediaFluidControl = mediaFluidControl;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this configuration.
     */
    public VideoRenderInfo getVideoRenderInfo() {
        return videoRenderInfo;
    }

    public void setVideoRenderInfo(VideoRenderInfo videoRenderInfo) {
        this.videoRenderInfo = videoRenderInfo;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public TupBool getEnableBFCP() {
        return enableBFCP;
    }

    public void setEnableBFCP(TupBool enableBFCP) {
        this.enableBFCP = enableBFCP;
    }
}
