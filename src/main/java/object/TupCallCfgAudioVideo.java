/*
 * Holds a call's audio and video options as a mutable bean. Each int field starts at NOT_SET (-1),
 * each TupBool flag at TUP_BUT, and each string or nested object at null, so an option that was
 * never set keeps a value that can be recognized. Most single int and string setters pass the
 * value to TupParser.checkInt or checkString and store it only when that check returns true.
 * Multi-argument setters require every argument to be non-negative, then store the string
 * TupParser builds from them. No call order is required, and each setter writes only its own
 * field.
 */
package object;

import common.Log;
import common.TupBool;
import common.VideoWndType;

import mimenia.TupParser;

public class TupCallCfgAudioVideo {
    /**
     * Must stay declared above the fields that copy it, because instance initializers run in
     * textual order and a simple-name forward reference would not compile; getters return -1 for
     * any int option whose setter never stored a value.
     */
    private int NOT_SET = -1;
    private String audioCodec;
    private int audioAnr = NOT_SET;
    private int audioAec = NOT_SET;
    private int audioAgc = NOT_SET;
    private int audioDtmfMode = NOT_SET;
    private int audioDtmfPt = NOT_SET;
    private int audioIlbcmode = NOT_SET;
    private int audioPackettime = NOT_SET;
    /**
     * Every TupBool flag starts at TUP_BUT and keeps it until its setter runs; those setters
     * assign whatever they receive, null included, with no check.
     */
    private TupBool audioNetatelevel = TupBool.TUP_BUT;
    private TupBool audioVadflag = TupBool.TUP_BUT;
    private int audioClockrate = NOT_SET;
    private int audioChannels = NOT_SET;
    private int audioBits = NOT_SET;
    private int audioCloseWait = NOT_SET;
    /**
     * Unlike the int options, videoLevel, videoFramesize, videoDatarate, videoFramerate, videoArs
     * and both port ranges hold text built by TupParser from several numbers, and stay null until
     * their setter accepts its arguments.
     */
    private String videoLevel;
    private String videoDefaultImage;
    private TupBool videoArq = TupBool.TUP_BUT;
    private int videoTactic = NOT_SET;
    private String videoCodec;
    private TupBool videoErrorcorrecting = TupBool.TUP_BUT;
    private String videoFramesize;
    private String videoDatarate;
    private HdacceleRate videoHdaccelerate;
    private String videoFramerate;
    private int videoCoderQuality = NOT_SET;
    private int videoKeyframeinterval = NOT_SET;
    private String videoArs;
    private int videoCaptureRotation = NOT_SET;
    private String videoPortRange;
    private int dscpAudio = NOT_SET;
    private int dscpVideo = NOT_SET;
    private String audioPortRange;
    private int forceIdrInfo = NOT_SET;
    private AudioRfc2198 audioRFC2198;
    private int videoNetLossRate = NOT_SET;
    private H264QualityLevelTable H264QualityLevelTable;
    private VideoParamTable videoParamTable;
    private TupBool lowBandWidthAbility = TupBool.TUP_BUT;
    private AudioBandLimit audioBandLimit;
    private String videoDisplayRotation;
    private TupBool captureRotateCtrlMode = TupBool.TUP_BUT;
    private TupBool videoClarityFluencyEnable = TupBool.TUP_BUT;

    /**
     * previewType is stored by its setter with no checkInt call, so any int, including -1, can be
     * written.
     */
    private int previewType = NOT_SET;

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public H264QualityLevelTable getH264QualityLevelTable() {
        return H264QualityLevelTable;
    }

    public void setH264QualityLevelTable(H264QualityLevelTable h264QualityLevelTable) {
        this.H264QualityLevelTable = h264QualityLevelTable;
    }

    public VideoParamTable getVideoParamTable() {
        return videoParamTable;
    }

    public void setVideoParamTable(VideoParamTable videoParamTable) {
        this.videoParamTable = videoParamTable;
    }

    public void setAudioCodec(String audioCodec) {
        // The method name is passed to checkString as a label; when the check returns false the
        // earlier codec, or null, stays in place and the caller gets no signal.
        if (true == TupParser.checkString(audioCodec, "setAudioCodec")) {
            this.audioCodec = audioCodec;
        }
    }

    public TupBool getLowBandWidthAbility() {
        return lowBandWidthAbility;
    }

    public void setLowBandWidthAbility(TupBool lowBandWidthAbility) {
        this.lowBandWidthAbility = lowBandWidthAbility;
    }

    public TupBool getVideoClarityFluencyEnable() {
        return videoClarityFluencyEnable;
    }

    public void setVideoClarityFluencyEnable(TupBool fluent) {
        this.videoClarityFluencyEnable = fluent;
    }

    public TupBool getCaptureRotateCtrlMode() {
        return captureRotateCtrlMode;
    }

    public void setCaptureRotateCtrlMode(TupBool captureRotateCtrlMode) {
        this.captureRotateCtrlMode = captureRotateCtrlMode;
    }

    public int getAudioAnr() {
        return audioAnr;
    }

    public int getVideoNetLossRate() {
        return videoNetLossRate;
    }

    /**
     * Stored directly without checkInt, unlike the audio int setters below.
     */
    public void setVideoNetLossRate(int videoNetLossRate) {
        this.videoNetLossRate = videoNetLossRate;
    }

    public void setAudioAnr(int audioAnr) {
        // Same pattern as the other int setters: checkInt gets the value and a label, and a false
        // result leaves audioAnr at its previous value, initially -1.
        if (true == TupParser.checkInt(audioAnr, "setAudioAnr")) {
            this.audioAnr = audioAnr;
        }
    }

    public TupBool getAudioNetatelevel() {
        return audioNetatelevel;
    }

    public void setAudioNetatelevel(TupBool audioNetatelevel) {
        this.audioNetatelevel = audioNetatelevel;
    }

    public TupBool getAudioVadflag() {
        return audioVadflag;
    }

    public void setAudioVadflag(TupBool audioVadflag) {
        this.audioVadflag = audioVadflag;
    }

    public TupBool getVideoArq() {
        return videoArq;
    }

    public void setVideoArq(TupBool videoArq) {
        this.videoArq = videoArq;
    }

    public int getAudioAec() {
        return audioAec;
    }

    public void setAudioAec(int audioAec) {
        if (true == TupParser.checkInt(audioAec, "setAudioAec")) {
            this.audioAec = audioAec;
        }
    }

    public int getAudioAgc() {
        return audioAgc;
    }

    public void setAudioAgc(int audioAgc) {
        if (true == TupParser.checkInt(audioAgc, "setAudioAgc")) {
            this.audioAgc = audioAgc;
        }
    }

    public int getAudioDtmfMode() {
        return audioDtmfMode;
    }

    public void setAudioDtmfMode(int audioDtmfMode) {
        if (true == TupParser.checkInt(audioDtmfMode, "setAudioDtmfMode")) {
            this.audioDtmfMode = audioDtmfMode;
        }
    }

    public int getAudioDtmfPt() {
        return audioDtmfPt;
    }

    public void setAudioDtmfPt(int audioDtmfPt) {
        if (true == TupParser.checkInt(audioDtmfPt, "setAudioDtmfPt")) {
            this.audioDtmfPt = audioDtmfPt;
        }
    }

    public int getAudioIlbcmode() {
        return audioIlbcmode;
    }

    public void setAudioIlbcmode(int audioIlbcmode) {
        if (true == TupParser.checkInt(audioIlbcmode, "setAudioIlbcmode")) {
            this.audioIlbcmode = audioIlbcmode;
        }
    }

    public int getAudioPackettime() {
        return audioPackettime;
    }

    public void setAudioPackettime(int audioPackettime) {
        if (true == TupParser.checkInt(audioPackettime, "setAudioPackettime")) {
            this.audioPackettime = audioPackettime;
        }
    }

    public int getAudioClockrate() {
        return audioClockrate;
    }

    public void setAudioClockrate(int audioClockrate) {
        if (true == TupParser.checkInt(audioClockrate, "setAudioClockrate")) {
            this.audioClockrate = audioClockrate;
        }
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public void setAudioChannels(int audioChannels) {
        if (true == TupParser.checkInt(audioChannels, "setAudioChannels")) {
            this.audioChannels = audioChannels;
        }
    }

    public int getAudioBits() {
        return audioBits;
    }

    public void setAudioBits(int audioBits) {
        if (true == TupParser.checkInt(audioBits, "setAudioBits")) {
            this.audioBits = audioBits;
        }
    }

    public int getAudioCloseWait() {
        return audioCloseWait;
    }

    public void setAudioCloseWait(int audioCloseWait) {
        if (true == TupParser.checkInt(audioCloseWait, "setAudioCloseWait")) {
            this.audioCloseWait = audioCloseWait;
        }
    }

    public int getVideoTactic() {
        return videoTactic;
    }

    public void setVideoTactic(int videoTactic) {
        if (true == TupParser.checkInt(videoTactic, "setVideoTactic")) {
            this.videoTactic = videoTactic;
        }
    }

    public AudioRfc2198 getAudioRFC2198() {
        return audioRFC2198;
    }

    public void setAudioRFC2198(AudioRfc2198 audioRFC2198) {
        this.audioRFC2198 = audioRFC2198;
    }

    public TupBool getVideoErrorcorrecting() {
        return videoErrorcorrecting;
    }

    public void setVideoErrorcorrecting(TupBool videoErrorcorrecting) {
        this.videoErrorcorrecting = videoErrorcorrecting;
    }

    public HdacceleRate getVideoHdaccelerate() {
        return videoHdaccelerate;
    }

    public void setVideoHdaccelerate(HdacceleRate videoHdaccelerate) {
        this.videoHdaccelerate = videoHdaccelerate;
    }

    public int getVideoCoderQuality() {
        return videoCoderQuality;
    }

    public void setVideoCoderQuality(int videoCoderQuality) {
        if (true == TupParser.checkInt(videoCoderQuality, "setVideoCoderQuality")) {
            this.videoCoderQuality = videoCoderQuality;
        }
    }

    public int getVideoKeyframeinterval() {
        return videoKeyframeinterval;
    }

    public void setVideoKeyframeinterval(int videoKeyframeinterval) {
        if (true == TupParser.checkInt(videoKeyframeinterval, "setVideoKeyframeinterval")) {
            this.videoKeyframeinterval = videoKeyframeinterval;
        }
    }

    public int getVideoCaptureRotation() {
        return videoCaptureRotation;
    }

    public void setVideoCaptureRotation(int videoCaptureRotation) {
        if (true == TupParser.checkInt(videoCaptureRotation, "setVideoCaptureRotation")) {
            this.videoCaptureRotation = videoCaptureRotation;
        }
    }

    public String getVideoDisplayRotation() {
        return videoDisplayRotation;
    }

    /**
     * Stores a formatted fragment, not the int, so getVideoDisplayRotation returns a String;
     * wndType must be non-null because toString is called on it, and only the rotation goes
     * through checkInt.
     */
    public void setVideoDisplayRotation(int videoDisplayRotation, VideoWndType wndType) {
        if (true == TupParser.checkInt(videoDisplayRotation, "setVideoDisplayRotation")) {
            this.videoDisplayRotation = getDisplayRotation(videoDisplayRotation, wndType.toString());
        }
    }

    /**
     * For rotation 90 and a wndType whose toString gives W, the result is
     * <tupCall><DisplayRotation><videoDisplayRotation>90</videoDisplayRotation>\r\n<wndType>W</wndType>\r\n</DisplayRotation>\r\n</tupCall>,
     * with CRLF only after each closing inner tag.
     */
    private String getDisplayRotation(int videoDisplayRotation, String wndType) {
        StringBuilder str = new StringBuilder();
        str.append("<tupCall>").append("<DisplayRotation>").append("<videoDisplayRotation>").append(videoDisplayRotation)
                .append("</videoDisplayRotation>\r\n").append("<wndType>").append(wndType).append("</wndType>\r\n")
                .append("</DisplayRotation>\r\n").append("</tupCall>");
        return str.toString();
    }

    public int getDscpAudio() {
        return dscpAudio;
    }

    public void setDscpAudio(int dscpAudio) {
        if (true == TupParser.checkInt(dscpAudio, "setDscpAudio")) {
            this.dscpAudio = dscpAudio;
        }
    }

    public int getDscpVideo() {
        return dscpVideo;
    }

    public void setDscpVideo(int dscpVideo) {
        if (true == TupParser.checkInt(dscpVideo, "setDscpVideo")) {
            this.dscpVideo = dscpVideo;
        }
    }

    /**
     * Returns -1 until setForceIdrInfo runs; that setter stores any int without a check.
     */
    public int GetForceIdrInfo() {
        return forceIdrInfo;
    }

    public void setForceIdrInfo(int forceIdrInfo) {
        this.forceIdrInfo = forceIdrInfo;
    }

    public String getAudioPortRange() {
        return audioPortRange;
    }

    /**
     * Only negative ports are rejected, and zero is accepted; the stored text is whatever
     * TupParser.getPortRangeData returns for the pair.
     */
    public void setAudioPortRange(int beginPort, int endPort) {
        if (beginPort >= 0 && endPort >= 0) {
            this.audioPortRange = TupParser.getPortRangeData(beginPort, endPort);
        } else {
            // On rejection the call only writes a debug log line, and audioPortRange keeps its
            // previous value, null if never set.
            Log.d("vendor", "setAudioPortRange param is wrong");
        }
    }

    public String getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevel(int profile, int level, int mbps, int fs) {
        // All four numbers must be non-negative; for example profile 1, level 2, mbps 0, fs 0
        // passes, while mbps -1 sends the call to the log branch and leaves videoLevel unchanged.
        if (profile >= 0 && level >= 0 && mbps >= 0 && fs >= 0) {
            this.videoLevel = TupParser.getVideoLevelData(profile, level, mbps, fs);
        } else {
            Log.d("vendor", "setVideoLevel param is wrong");
        }
    }

    public String getVideoDefaultImage() {
        return videoDefaultImage;
    }

    public void setVideoDefaultImage(String videoDefaultImage) {
        if (true == TupParser.checkString(videoDefaultImage, "setVideoDefaultImage")) {
            this.videoDefaultImage = videoDefaultImage;
        }
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public void setVideoCodec(String videoCodec) {
        if (true == TupParser.checkString(videoCodec, "setVideoCodec")) {
            this.videoCodec = videoCodec;
        }
    }

    public String getVideoFramesize() {
        return videoFramesize;
    }

    public void setVideoFramesize(int num, int width, int height) {
        // A zero num, width or height is accepted; only a negative one is rejected.
        if (num >= 0 && width >= 0 && height >= 0) {
            this.videoFramesize = TupParser.getVideoFramesizeData(num, width, height);
        } else {
            Log.d("vendor", "setVideoFramesize param is wrong");
        }
    }

    public String getVideoDatarate() {
        return videoDatarate;
    }

    public void setVideoDatarate(int profile, int level, int maxrate, int bufsize) {
        // maxrate and bufsize are checked the same way as profile and level, and none of them is
        // range-checked above zero here.
        if (profile >= 0 && level >= 0 && maxrate >= 0 && bufsize >= 0) {
            this.videoDatarate = TupParser.getVideoDatarateData(profile, level, maxrate, bufsize);
        } else {
            Log.d("vendor", "setVideoDatarate param is wrong");
        }
    }

    public String getVideoFramerate() {
        return videoFramerate;
    }

    public void setVideoFramerate(int profile, int level) {
        // Both values must be at least zero before getVideoFramerateData is called.
        if (profile >= 0 && level >= 0) {
            this.videoFramerate = TupParser.getVideoFramerateData(profile, level);
        } else {
            Log.d("vendor", "setVideoFramerate param is wrong");
        }
    }

    public String getVideoArs() {
        return videoArs;
    }

    public void setVideoArs(int transmit, int frequency, int videoPacket, int videoPacketRange, int AudioPacket,
            int audioPacketRange) {
        // All six counts must be non-negative; a single negative one, for example audioPacketRange
        // -1, rejects the whole call, so no partial ARS string is ever stored.
        if (transmit >= 0 && frequency >= 0 && videoPacket >= 0 && videoPacketRange >= 0 && AudioPacket >= 0
                && audioPacketRange >= 0) {
            this.videoArs = TupParser.getVideoArsData(transmit, frequency, videoPacket, videoPacketRange, AudioPacket,
                    audioPacketRange);
        } else {
            Log.d("vendor", "setVideoArs param is wrong");
        }
    }

    public String getVideoPortRange() {
        return videoPortRange;
    }

    public void setVideoPortRange(int videoPortBegin, int videoPortEnd) {
        // Same rule as setAudioPortRange, but it writes only videoPortRange.
        if (videoPortBegin >= 0 && videoPortEnd >= 0) {
            this.videoPortRange = TupParser.getPortRangeData(videoPortBegin, videoPortEnd);
        } else {
            Log.d("vendor", "setVideoPortRange param is wrong");
        }
    }

    public AudioBandLimit getAudioBandLimit() {
        return audioBandLimit;
    }

    public void setAudioBandLimit(AudioBandLimit audioBandLimit) {
        this.audioBandLimit = audioBandLimit;
    }

    /**
     * The int fields print as -1 until set and unset strings print as null; previewType,
     * forceIdrInfo, the rotation fields and the nested table and band objects are not part of this
     * text.
     */
    @Override
    public String toString() {
        return "TupCallCfgAudioVideo [NOT_SET=" + NOT_SET + ", audioCodec=" + audioCodec + ", audioAnr=" + audioAnr
                + ", audioAec=" + audioAec + ", audioAgc=" + audioAgc + ", audioDtmfMode=" + audioDtmfMode
                + ", audioDtmfPt=" + audioDtmfPt + ", audioIlbcmode=" + audioIlbcmode + ", audioPackettime="
                + audioPackettime + ", audioNetatelevel=" + audioNetatelevel + ", audioVadflag=" + audioVadflag
                + ", audioClockrate=" + audioClockrate + ", audioChannels=" + audioChannels + ", audioBits="
                + audioBits + ", audioPortRange=" + audioPortRange + ", videoLevel=" + videoLevel
                + ", videoDefaultImage=" + videoDefaultImage + ", videoArq=" + videoArq + ", videoTactic=" + videoTactic
                + ", videoCodec=" + videoCodec + ", videoErrorcorrecting=" + videoErrorcorrecting + ", videoFramesize="
                + videoFramesize + ", videoDatarate=" + videoDatarate + ", videoHdaccelerate=" + videoHdaccelerate
                + ", videoFramerate=" + videoFramerate + ", videoCoderQuality=" + videoCoderQuality
                + ", videoKeyframeinterval=" + videoKeyframeinterval + ", videoArs=" + videoArs
                + ", videoCaptureRotation=" + videoCaptureRotation + ", videoPortRange=" + videoPortRange
                + ", dscpAudio=" + dscpAudio + ", dscpVideo=" + dscpVideo + "]";
    }
}
