/*
 * Bridges the app to the native calling and conferencing SDK managers. It is a process-wide
 * singleton that loads the native libraries, initializes the call and conference managers, sends
 * SIP, media, audio/video and BFCP settings taken from a VOIPConfigParamsData, and forwards SDK
 * callbacks. Call, registration, media and license events go to the TupNotify given to getIns,
 * while conference events go to the TupEvvoVexNotify set through setConfNotify. Each configuration
 * helper builds a new config object with the fields it sets and passes it to TupCallManager,
 * picking video and H.264 parameters from the static tables at the end by bandwidth, CPU core
 * count, video mode and 720p support. setVoipConfig must run before tupConfig, registration,
 * booking or licensing, because they all read the stored config.
 */
package com.huawei.voip;

import com.huawei.application.BaseApp;
import com.huawei.common.CommonVariables;
import com.huawei.common.LogSDK;
import com.huawei.utils.PlatformInfo;
import com.huawei.utils.StringUtil;
import com.huawei.utils.ZipUtil;
import com.huawei.voip.data.VOIPConfigParamsData;
import com.huawei.voip.data.VideoCaps;

import common.AuthType;
import common.BFCPSetupType;
import common.CorpManagerNotify;
import common.DeviceStatus;
import common.FloorCtrl;
import common.HdacceleType;
import common.ProtocolType;
import common.ReferMode;
import common.RejectVideoType;
import common.TransferType;
import common.TupBool;
import common.TupCallNotify;
import common.VideoProfileType;
import common.VideoWndType;

import evvovex.common.AttendeeUpdateType;
import evvovex.common.AudioProtocol;
import evvovex.common.ConfType;
import evvovex.common.IpVersion;
import evvovex.common.ReleaseType;
import evvovex.common.SRTPPolicy;
import evvovex.common.SiteCallMode;
import evvovex.common.SiteCallTerminalType;
import evvovex.common.TupEvvoVexNotify;
import evvovex.common.VideoFormat;
import evvovex.common.VideoFrameRate;
import evvovex.common.VideoProtocol;
import evvovex.object.BookInfo;
import evvovex.object.CC_E164NUM;
import evvovex.object.ConfList;
import evvovex.object.FloorAttendee;
import evvovex.object.IPAddr;
import evvovex.object.MCUConfInfo;
import evvovex.object.SiteInfo;
import evvovex.object.TEAttendee;
import evvovex.object.TerminalInfo;
import evvovex.sdk.TupEvvoVexManager;

import dorririx.CorpManager;

import dorranex.Terminal;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import object.AudioBandLimit;
import object.AudioRfc2198;
import object.BFCPParam;
import object.BFCPPortRange;
import object.ChangePwdParam;
import object.DecodeSuccessInfo;
import object.H264QualityLevelSet;
import object.H264QualityLevelTable;
import object.HdacceleRate;
import object.KickOutInfo;
import object.LicenseManageParam;
import object.NetAddress;
import object.OnLineState;
import object.TupAudioQuality;
import object.TupAudioStatistic;
import object.TupCallCfgAudioVideo;
import object.TupCallCfgBFCP;
import object.TupCallCfgMedia;
import object.TupCallCfgSIP;
import object.TupCallLocalQos;
import object.TupCallQos;
import object.TupDevice;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupVideoQuality;
import object.TupVideoStatistic;
import object.VideoParamSet;
import object.VideoParamTable;
import object.VideoRenderInfo;
import object.VideoWndInfo;

import mimenia.TupCall;
import mimenia.TupCallManager;
import mimenia.Tupmedia;

/**
 * Implements the three SDK callback interfaces, so one instance receives every call, conference
 * and directory event. The constructor is private, so getIns is the only way to obtain the
 * instance.
 */
public final class TupManager implements TupCallNotify, TupEvvoVexNotify,
        CorpManagerNotify {

    /*
     * CONSTANTS
     */
    public static final String TLS_USE_PEM_CERTIFICATE = "root_cert_use.pem";

    /**
     * Marks an international prefix in ISDN terminal numbers; parseInternationCode removes it
     * before splitting.
     */
    private static final String PLUS = "+";

    /**
     * Joins language and country when doBookConf builds the locale tag, and also separates the
     * code groups of ISDN terminal numbers in the parse helpers.
     */
    private static final String LANGUAGE_AND_COUNTRY_CON = "-";

    /**
     * Appended to the caller-supplied name in doBookConf; the stored name length is measured after
     * appending.
     */
    private static final String CONF_NAME_POSTFIX = "'s Meeting";

    /**
     * PT_BR and PT_PT are Portuguese locale tags that doBookConf replaces with EN_US, compared
     * ignoring case.
     */
    private static final String PT_BR = "pt-BR";

    private static final String PT_PT = "pt-PT";

    private static final String EN_US = "en-US";

    /**
     * Separates alternative numbers inside the last group of an ISDN terminal number; doBookConf
     * books only the first of them.
     */
    private static final String ISDN_NUM_SPILIT_CON = ",";

    /**
     * doBookConf uses this both as the conference terminal data rate and as each terminal's site
     * bandwidth.
     */
    private static final int MEETING_BANDWIDTH = 19200;

    /**
     * Counts failed presence results in onOnLineStateResult; retries happen only while it is below
     * 10, and nothing in this class lowers it.
     */
    private int onLineStateCount = 0;

    /**
     * Receives call, registration, media and license events; every getIns call replaces it, so the
     * latest caller gets them.
     */
    private TupNotify notify;

    /**
     * Receives conference events; the conference callbacks call it directly, so setConfNotify must
     * run before those events arrive.
     */
    private TupEvvoVexNotify confNotify;

    /**
     * The single instance, created lazily under the class lock in getIns.
     */
    private static TupManager ins = null;

    // voip config
    private VOIPConfigParamsData voipConfig = null;

    // call manager of the TUP SDK
    TupCallManager tupCallManager;

    /**
     * Conference manager used for booking, attendee control and conference handles; initialized in
     * tupInit.
     */
    TupEvvoVexManager tupEvvoVexManager;

    /**
     * Directory manager; this class only loads its native library and uninitializes it.
     */
    CorpManager corpManager;

    /**
     * Render control for the remote view, reached only through controlRemoteRender.
     */
    private Tupmedia tupMedia = null;

    /**
     * Maximum BFCP data bandwidth, taken from column 5 of the current video table in
     * setVideoDataParam. It starts at 300 and keeps its previous value when the bandwidth has no
     * matching row.
     */
    private int curMaxDataBw = 300;

    /*
     * SINGLE-TON IMPLEMENTATION
     */

    private TupManager(TupNotify notify) {
        this.notify = notify;

        // The managers are created before loadSo because loading calls into them; each one
        // receives this object as its callback sink.
        tupCallManager = new TupCallManager(this, BaseApp.getApp());
        tupEvvoVexManager = new TupEvvoVexManager(this, BaseApp.getApp());
        corpManager = new CorpManager(this);
        tupMedia = new Tupmedia();

        // Native libraries must be loaded before tupInit, which calls into them through callInit
        // and the conference init.
        loadSo();
        tupInit();
    }

    /**
     * Returns the singleton and creates it on the first call. Later calls only replace the notify
     * target, so the native setup in the constructor runs once.
     */
    protected static synchronized TupManager getIns(TupNotify notify) {
        if (ins == null) {
            LogSDK.i("ins is null, create new ins.");
            ins = new TupManager(notify);
        } else {
            LogSDK.i("ins already exist.");
            ins.notify = notify;
        }
        return ins;
    }

    public void setConfNotify(TupEvvoVexNotify confNotify) {
        this.confNotify = confNotify;
    }

    public VOIPConfigParamsData getVoipConfig() {
        return voipConfig;
    }

    public void setVoipConfig(VOIPConfigParamsData voipConfig) {
        this.voipConfig = voipConfig;
    }

    /**
     * Passes an audio/video config to the call manager unchanged, the same way setAudioVideoParams
     * does.
     */
    public void setTpCallCfgAudioVideo(TupCallCfgAudioVideo tpCallCfgAudioVideo) {
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    /**
     * Registers using the stored number, name and password, so voipConfig must be set first;
     * returns the call manager's result code.
     */
    public int registerVoip() {
        int ret;
        ret = tupCallManager.callRegister(voipConfig.getVoipNumber(),
                voipConfig.getVoipName(), voipConfig.getVoipPassword());
        return ret;
    }

    public int unRegistVoip() {
        int ret = tupCallManager.callDeregister();
        return ret;
    }

    /**
     * Takes one of three logging actions. During initialization it sets media-engine logging and
     * starts call logging. Otherwise a true switch starts call logging and configures conference
     * logging, and false stops only call logging. The log directory is the app's canonical files
     * directory followed by the configured relative fast-log path.
     */
    public void setTupLogSwitch(boolean bLogSwitch, boolean bInitFlag) {
        String logFilePath = ZipUtil.getCanonicalPath(BaseApp.getApp()
                .getFilesDir())
                + CommonVariables.getIns().getFastLogRelativePath();
        LogSDK.i("logFilePath: " + logFilePath);
        if (bInitFlag) {
            LogSDK.i("before callinit satrt tup log.");
            tupCallManager.hmeLogInfo(3, 10, 3, 50);
            tupCallManager
                    .logStart(3, 5120, 1, logFilePath);
        } else if (bLogSwitch == true) {
            LogSDK.i("satrt tup log.");
            tupCallManager
                    .logStart(3, 5120, 1, logFilePath);
            tupEvvoVexManager.tupEvvovexLogConfig(
                    3, 1024, 1, logFilePath);
        } else {
            LogSDK.i("close tup log.");
            tupCallManager.logStop();
        }
    }

    /*
     * SO LOADING MANAGEMENT
     */
    private void loadSo() {
        // Loads the call-manager libraries, the directory library, the local TEComFunc library and
        // the conference library, in that order; setAndroidObjects and logging run only after all
        // of them are loaded.
        tupCallManager.loadLibForTE();
        corpManager.loadLib();
        loadLocalSo();
        tupEvvoVexManager.loadLib();

        tupCallManager.setAndroidObjects();
        // The init flag is true, so the switch value is ignored and the initial logging path runs.
        setTupLogSwitch(true, true);
    }

    private void loadLocalSo() {
        // Loads the TEComFunc native library from the app's library path through
        // System.loadLibrary.
        System.loadLibrary("TEComFunc");
    }

    /*
     * TUP CALL MANAGEMENT
     */

    @Override
    public void onCallComing(TupCall call) {
        // Each call-event callback below logs the event name and passes the same object unchanged
        // to notify.
        LogSDK.i("recv onCallComing");
        notify.onCallComing(call);
    }

    @Override
    public void onRegisterResult(TupRegisterResult param) {
        LogSDK.i("recv onRegisterResult");
        notify.onRegisterResult(param);
    }

    @Override
    public void onSessionModified(TupCall call) {
        LogSDK.i("recv onSessionModified");
        notify.onSessionModified(call);
    }

    @Override
    public void onCallStartResult(TupCall call) {
        LogSDK.i("recv onCallStartResult");
        notify.onCallStartResult(call);
    }

    @Override
    public void onCallGoing(TupCall call) {
        LogSDK.i("recv onCallGoing");
        notify.onCallGoing(call);
    }

    @Override
    public void onCallRingBack(TupCall call) {
        LogSDK.i("recv onCallRingBack");
        notify.onCallRingBack(call);
    }

    @Override
    public void onCallConnected(TupCall call) {
        LogSDK.i("recv onCallConnected");
        notify.onCallConnected(call);
    }

    @Override
    public void onCallEnded(TupCall call) {
        LogSDK.i("recv onCallEnded");
        notify.onCallEnded(call);
    }

    @Override
    public void onCallDestroy(TupCall call) {
        LogSDK.i("recv onCallDestroy");
        notify.onCallDestroy(call);
    }

    @Override
    public void onCallRTPCreated(TupCall call) {
        LogSDK.i("recv onCallRTPCreated");
        notify.onCallRTPCreated(call);
    }

    @Override
    public void onCallAddVideo(TupCall call) {
        LogSDK.i("recv onCallAddVideo");
        notify.onCallAddVideo(call);
    }

    @Override
    public void onCallDelVideo(TupCall call) {
        LogSDK.i("recv onCallDelVideo");
        notify.onCallDelVideo(call);
    }

    @Override
    public void onCallViedoResult(TupCall call) {
        LogSDK.i("recv onCallViedoResult");
        notify.onCallViedoResult(call);
    }

    @Override
    public void onCallRefreshView(TupCall call) {
        LogSDK.i("recv onCallRefreshView");
        notify.onCallRefreshView(call);
    }

    @Override
    public void onCallHoldSuccess(TupCall call) {
        LogSDK.i("recv onCallHoldSuccess");
        notify.onCallHoldSuccess(call);
    }

    @Override
    public void onCallHoldFailed(TupCall call) {
        LogSDK.i("recv onCallHoldFailed");
        notify.onCallHoldFailed(call);
    }

    @Override
    public void onCallUnHoldSuccess(TupCall call) {
        LogSDK.i("recv onCallUnHoldSuccess");
        notify.onCallUnHoldSuccess(call);
    }

    @Override
    public void onCallUnHoldFailed(TupCall call) {
        LogSDK.i("recv onCallUnHoldFailed");
        notify.onCallUnHoldFailed(call);
    }

    @Override
    public void onCallBldTransferSuccess(TupCall call) {
        LogSDK.i("recv onCallBldTransferSuccess");
        notify.onCallBldTransferSuccess(call);
    }

    @Override
    public void onCallBldTransferFailed(TupCall call) {
        LogSDK.i("recv onCallBldTransferFailed");
        notify.onCallBldTransferFailed(call);
    }

    @Override
    public void onMobileRouteChange(TupCall call) {
        LogSDK.i("recv onMobileRouteChange");
        notify.onMobileRouteChange(call);
    }

    @Override
    public void onAudioEndFile(int param) {
        LogSDK.i("recv onAudioEndFile");
        notify.onAudioEndFile(param);
    }

    @Override
    public void onNetQualityChange(TupAudioQuality audioQuality) {
        // Quality and statistics callbacks are forwarded to notify without logging.
        notify.onNetQualityChange(audioQuality);
    }

    @Override
    public void onStatisticNetinfo(TupAudioStatistic audioStatistic) {
        notify.onStatisticNetinfo(audioStatistic);
    }

    @Override
    public void onStatisticMos(int nCallId, int mos) {
        notify.onStatisticMos(nCallId, mos);
    }

    /**
     * Video operation events are dropped here; the other empty overrides in this class likewise
     * discard their events.
     */
    @Override
    public void onVideoOperation(TupCall call) {
    }

    @Override
    public void onVideoStatisticNetinfo(TupVideoStatistic videoStatistic) {
        notify.onVideoStatisticNetinfo(videoStatistic);
    }

    @Override
    public void onVideoQuality(TupVideoQuality videoQuality) {
        notify.onVideoQuality(videoQuality);
    }

    @Override
    public void onVideoFramesizeChange(TupCall call) {
    }

    @Override
    public void onSessionCodec(TupCall call) {
        notify.onSessionCodec(call);
    }

    @Override
    public void onImsForwardResult(List<String> tempHistoryNums) {
        notify.onImsForwardResult(tempHistoryNums);
    }

    @Override
    public void onCallUpateRemoteinfo(TupCall call) {
    }

    @Override
    public void onSetIptServiceSuc(int buiness) {
    }

    @Override
    public void onSetIptServiceFal(int buiness) {
    }

    @Override
    public void onVoicemailSubSuc() {
    }

    @Override
    public void onVoicemailSubFal() {
    }

    @Override
    public void onNotifyNetAddress(NetAddress mNetAddress) {
        notify.onNotifyNetAddress(mNetAddress);

    }

    @Override
    public void onSipaccountWmi(List<TupMsgWaitInfo> msgWiatBoxInfo) {
    }

    /**
     * Starts an outgoing call to num, either as a video call or as audio only, and returns the
     * TupCall created by the call manager.
     */
    public TupCall makeCall(String num, boolean videoCall) {
        TupCall call = null;
        // make an call
        if (videoCall) {
            call = tupCallManager.makeVideoCall(num);
        } else {
            call = tupCallManager.makeCall(num);
        }

        return call;

    }

    /**
     * Selects the video capture device index and returns the call manager's result unchanged.
     */
    public int setVideoIndex(int index) {
        int callId = tupCallManager.mediaSetVideoIndex(index);
        return callId;
    }

    public int setVideoCaptureFile(int callId, String filePath) {
        int ret = tupCallManager.setVideoCaptureFile(callId, filePath);
        return ret;
    }

    public List<TupDevice> getDeviceVideoInfo() {
        // 2 selects the video input devices
        return tupCallManager.tupGetDevices(2);
    }

    /**
     * Builds a config that holds only the capture rotation and the local and remote display
     * rotations from videoCaps, then applies it.
     */
    public void setOrientParams(VideoCaps videoCaps) {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        tpCallCfgAudioVideo.setVideoCaptureRotation(videoCaps
                .getCameraRotation());
        tpCallCfgAudioVideo.setVideoDisplayRotation(videoCaps.getLocalRoate(),VideoWndType.local);
        tpCallCfgAudioVideo.setVideoDisplayRotation(videoCaps.getRemoteRoate(),VideoWndType.remote);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    public void setAudioVideoParams(
            TupCallCfgAudioVideo tpCallCfgAudioVideo) {
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    public void setMediaParams(TupCallCfgMedia cfgMediaParam) {
        tupCallManager.setCfgMedia(cfgMediaParam);
    }

    /**
     * Turns the call manager's assist stream on or off; configMedia sets the same switch from the
     * stored BFCP flag.
     */
    public void setIsEnableBFCP(boolean isEnableBFCP) {
        tupCallManager.setAssistStreamEnable(isEnableBFCP);
    }

    /**
     * Local windows always use display type 2 and take the mirror type from videoCaps, or 2 when
     * videoCaps is null. Remote windows take the display type from videoCaps, or 1 when null, and
     * always use mirror type 0. Any other window type gets only the render type.
     */
    public void setVideoRenderInfo(VideoCaps videoCaps, VideoWndType type) {
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();
        VideoRenderInfo vRI = new VideoRenderInfo();
        vRI.setRederType(type);
        if (type == VideoWndType.local) {
            vRI.setUlDisplaytype(2);
            if (videoCaps == null) {
                vRI.setUlMirrortype(2);
            } else {
                vRI.setUlMirrortype(videoCaps.getMirrorType());
            }
        } else if (type == VideoWndType.remote) {
            if (videoCaps == null) {
                vRI.setUlDisplaytype(1);
            } else {
                vRI.setUlDisplaytype(videoCaps.getDisplayType());
            }
            vRI.setUlMirrortype(0);
        }
        cfgMedia.setVideoRenderInfo(vRI);
        tupCallManager.setCfgMedia(cfgMedia);
    }

    /**
     * Passes the zoom rate, the X and Y translation and the data flag straight to Tupmedia.
     */
    public void controlRemoteRender(float fRate, float fTransX, float fTransY, boolean isData) {
        tupMedia.controlRemoteRender(fRate, fTransX, fTransY, isData);
    }

    public int getAudioRoute() {
        int audioRouteType = tupCallManager.getMobileAudioRoute();
        return audioRouteType;
    }

    public int setAudioRoute(int audioRoute) {
        return tupCallManager.setMobileAudioRoute(audioRoute);
    }

    /**
     * Substring that getCameraIndex looks for in camera device names.
     */
    public final static String FACING_FRONT = "front";

    /**
     * Returns the index of the front camera, 1 if there is none, or -1 if
     * no device list is available.
     */
    private int getCameraIndex() {
        // Example: devices named "back" (index 0) and "front" (index 1) give 1. When no name
        // contains "front", the default 1 is kept. The first matching device wins.
        List<TupDevice> deviceInfoList = getDeviceVideoInfo();
        int index = -1;
        if (deviceInfoList != null) {
            index = 1;
            for (TupDevice device : deviceInfoList) {
                String name = device.getStrName();
                if (name.contains(FACING_FRONT)) {
                    index = device.getIndex();
                    break;
                }
            }
        }
        LogSDK.i("camera index is: " + index);
        return index;
    }

    /**
     * Creates a native video window for the given device index, render handle and display type,
     * and returns the call manager's result.
     */
    public int createVideoWindow(int index, int render, int displayType) {
        return tupCallManager.createVideoWindow(index, render, displayType);
    }

    /**
     * Maps the integer window type: 0 is remote, 1 is local and 3 is BFCP; 2 and any other value
     * stay local.
     */
    public int updateVideoWindow(int type, int render, String callIdStr,
            int displayType) {
        VideoWndType videoType = VideoWndType.local;
        switch (type) {
            case 0:
                videoType = VideoWndType.remote;
                break;
            case 1:
                videoType = VideoWndType.local;
                break;
            case 3:
                videoType = VideoWndType.bfcp;
                break;
            default:
        }
        // The call id arrives as text and is converted with StringUtil.stringToInt before the
        // window update.
        int callId = StringUtil.stringToInt(callIdStr);

        VideoWndInfo vInfo = new VideoWndInfo();
        vInfo.setUlDisplayType(displayType);
        vInfo.setUlRender(render);
        vInfo.setVideowndType(videoType);
        return tupCallManager.updateVideoWindow(vInfo,callId);
    }

    public int vedioControl(int callId, int type, int bandWidth) {
        return tupCallManager.vedioControl(callId, type, bandWidth);
    }

    /**
     * 720p needs all three conditions: video mode 0, a call bandwidth of exactly 768, and the 720p
     * flag. A bandwidth of 1024 gives false even when the flag is on. This reads voipConfig, so it
     * must be set.
     */
    private boolean isSupport720P() {
        return (voipConfig.getVideoMode() == 0
         && voipConfig.getCallBandWidth() == 768 && voipConfig
                .is720pEnable());
    }

    /**
     * Builds the H.264 quality list from H264_QUALITYLEVEL_TABLE and applies the same table to
     * both the audio/video config and the BFCP config. With high profile supported, all four rows
     * go in with their listed priorities (high profile 1 and 2, baseline 3 and 4). Otherwise only
     * the two baseline rows go in, and their priorities drop by 2 to 1 and 2.
     */
    public void setH264QualityLevelTable(boolean bIsSupportHighPsl) {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        List<H264QualityLevelSet> h264QualityLevelSetList = new ArrayList<H264QualityLevelSet>();
        VideoProfileType profileIdc;
        int rang = 2;
        if (bIsSupportHighPsl) {
            rang = 0;
        }
        for (int i = 0; i < H264_QUALITYLEVEL_TABLE.length; i++) {
            H264QualityLevelSet h264QualityLevelSet = new H264QualityLevelSet();
            // Rows with profile 100 become high profile; every other row becomes baseline.
            if (H264_QUALITYLEVEL_TABLE[i][0] == 100) {
                profileIdc = VideoProfileType.HP;
            } else {
                profileIdc = VideoProfileType.BP;
            }
            if (bIsSupportHighPsl || profileIdc != VideoProfileType.HP) {
                h264QualityLevelSet.setCodecName("H264");
                h264QualityLevelSet
                        .setLevelAsymmetry(TupBool.TUP_TRUE);
                h264QualityLevelSet
                        .setPacketMode(H264_QUALITYLEVEL_TABLE[i][1]);
                h264QualityLevelSet.setPriority(H264_QUALITYLEVEL_TABLE[i][3]
                        - rang);
                h264QualityLevelSet.setProfileIdc(profileIdc);
                h264QualityLevelSet.setPt(H264_QUALITYLEVEL_TABLE[i][4]);
                h264QualityLevelSetList.add(h264QualityLevelSet);
            }
        }
        H264QualityLevelTable h264QualityLevelTable = new H264QualityLevelTable(h264QualityLevelSetList.size(), h264QualityLevelSetList);
        tpCallCfgAudioVideo.setH264QualityLevelTable(h264QualityLevelTable);
        tupCallCfgBFCP.setH264QualityLevelTable(h264QualityLevelTable);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }

    /**
     * Picks one static table and sends it with smoother set to the opposite of gobackQuality and
     * with the lower-level flag. Lower-level with more than 2 cores and quality gives
     * VIDEOBFCPQUALITYHDACCELERATE or VIDEOBFCPQUALITY, depending on 720p support; any other
     * lower-level case gives VIDEOBFCPSMOOTHER. Normal with at most 2 cores gives
     * VIDEOPARAMSMOOTHER, or DOUBLECPUVIDEOPARAMSMOOTHER without quality. Normal with more cores
     * gives the 720p or plain quality table, or VIDEOPARAMSMOOTHER without quality.
     */
    public void setVideoParamTable(boolean gobackQuality,
            TupBool gobackLowlevelprofile) {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        VideoParamTable videoParamTable = new VideoParamTable();
        List<VideoParamSet> videoParamSetList = new ArrayList<VideoParamSet>();
        int[][] curTable = VIDEOPARAMQUALITY;
        boolean quality = gobackQuality;
        if (TupBool.TUP_TRUE == gobackLowlevelprofile) {
            if (2 < PlatformInfo.getNumCores()
                    && quality) {
                if (isSupport720P()) {
                    curTable = VIDEOBFCPQUALITYHDACCELERATE;
                } else {
                    curTable = VIDEOBFCPQUALITY;
                }
            } else {
                curTable = VIDEOBFCPSMOOTHER;
            }
        } else {
            if (2 >= PlatformInfo.getNumCores()) {
                curTable = VIDEOPARAMSMOOTHER;
                if (!quality) {
                    curTable = DOUBLECPUVIDEOPARAMSMOOTHER;
                }
            } else {
                if (isSupport720P()) {
                    curTable = VIDEOPARAMQUALITYHDACCELERATE;
                } else {
                    curTable = VIDEOPARAMQUALITY;
                }
                if (!quality) {
                    curTable = VIDEOPARAMSMOOTHER;
                }
            }
        }
        // Only columns 0 to 4 are copied (bandwidth, width, height, frame rate, max bitrate), so
        // both the six-column and the seven-column tables fit. The setters are called in a
        // different order from the columns.
        for (int i = 0; i < curTable.length; i++) {
            VideoParamSet videoParamSet = new VideoParamSet();
            videoParamSet
                    .setBps(curTable[i][0]);
            videoParamSet
                    .setFps(curTable[i][3]);
            videoParamSet
                    .setHeight(curTable[i][2]);
            videoParamSet
                    .setMaxBitrate(curTable[i][4]);
            videoParamSet
                    .setWidth(curTable[i][1]);
            videoParamSetList.add(videoParamSet);
        }
        videoParamTable
                .setVideoSmoother(quality ? TupBool.TUP_FALSE : TupBool.TUP_TRUE);
        videoParamTable.setIsLowerLevelTable(gobackLowlevelprofile);
        videoParamTable.setVideoParamSet(videoParamSetList);
        tpCallCfgAudioVideo.setVideoParamTable(videoParamTable);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    /**
     * Sets the video and BFCP data rates, frame sizes, frame rates and H.264 levels for a call
     * bandwidth. The decode frame size modes are chosen first. Data uses 11 for bandwidths up to
     * 384 and 14 above. Video uses 11 with 720p support, else 8, and 6 on devices with at most 2
     * cores, which wins over 720p. Both modes are stored in fields and reused by setVideoDataLevel
     * at the end.
     */
    public void setVideoDataParam(int curUseBandWidth) {
        if (curUseBandWidth <= 384) {
            dataDecodeFramesize = 11;
        } else {
            dataDecodeFramesize = 14;
        }
        videoDecodeFramesize = (isSupport720P()) ? 11
                : 8;
        if (2 >= PlatformInfo.getNumCores()) {
            videoDecodeFramesize = 6;
        }
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        // These defaults apply when the bandwidth has no row in the current table, for example
        // 1024: 15 fps, frame size mode 8, max bitrate 2000, and curMaxDataBw unchanged.
        int videoFrameRate = 15;
        int videoFramesizemode = 8;
        int maxBitrate = 2000;
        int[][] curTable = getCurUseTable();
        // Example with more than 2 cores, video mode 0 and no 720p: bandwidth 384 matches the
        // VIDEOPARAMQUALITY row and gives max bitrate 1500, data bandwidth 192, 20 fps and frame
        // size mode 7.
        for (int i = 0; i < curTable.length; i++) {
            if (curUseBandWidth == curTable[i][0]) {
                maxBitrate = curTable[i][4];
                curMaxDataBw = curTable[i][5];
                videoFrameRate = curTable[i][3];
                videoFramesizemode = curTable[i][6];
                break;
            }
        }
        // The bandwidth fills three of the four rate values; only the max bitrate comes from the
        // table.
        tpCallCfgAudioVideo.setVideoDatarate(curUseBandWidth, curUseBandWidth,
                maxBitrate, curUseBandWidth);
        // The encode frame size mode comes from the table; the decode value is looked up in
        // VideoCaps.FRAME_SIZE_MAP with the stored video decode mode.
        tpCallCfgAudioVideo
                .setVideoFramesize(
                        videoFramesizemode,
                        1,
                        VideoCaps.FRAME_SIZE_MAP.get(videoDecodeFramesize)
                                .intValue());
        tpCallCfgAudioVideo.setVideoFramerate(videoFrameRate,
                10);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        // The data stream uses the fixed rates 300 and 150 plus the table-derived curMaxDataBw as
        // the last value, a fixed 3/1 frame rate, encode mode 9, and a decode size from the stored
        // data decode mode.
        tupCallCfgBFCP.setDataDatarate(300, 150, 300, curMaxDataBw);
        tupCallCfgBFCP.setDataFramerate(3,
                1);
        tupCallCfgBFCP.setDataFramesize(9,
                1,
                VideoCaps.FRAME_SIZE_MAP.get(dataDecodeFramesize).intValue());
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
        // Levels are set last, after both rate configs: first for video, then for data, from the
        // same stored decode modes.
        setVideoDataLevel(true, videoDecodeFramesize);
        setVideoDataLevel(false, dataDecodeFramesize);
    }

    /**
     * Sets the H.264 level of the video stream (datatype true) or of the
     * BFCP data stream (datatype false) for the given frame size mode.
     */
    private void setVideoDataLevel(boolean datatype, int frameType) {
        // Finds the last row whose frame size mode (column 1) is not above frameType. For 8 the
        // loop stops at the row with 10 and steps back to the row with 8, giving level 21, max
        // frame size 920 and max macroblock rate 19800; 9 gives the same row. For 14 the loop runs
        // past the end and takes the last row. For 2 it stops at index 0, and Math.max keeps index
        // 0.
        int i = 0;
        for (; i < PROFILE_LEVEL_TABLE_16_9.length; i++) {
            if (frameType < PROFILE_LEVEL_TABLE_16_9[i][1]) {
                break;
            }
        }
        i = Math.max(0, i - 1);
        int levelIdc = PROFILE_LEVEL_TABLE_16_9[i][0];
        int maxMbps = PROFILE_LEVEL_TABLE_16_9[i][3];
        int maxFs = PROFILE_LEVEL_TABLE_16_9[i][2];
        // When VideoCaps.screenRatio is 4, the max frame size comes from PROFILE_LEVEL_TABLE,
        // which differs from PROFILE_LEVEL_TABLE_16_9 only in the mode 8 row (1200 instead of
        // 920).
        if (4 == VideoCaps.screenRatio) {
            maxFs = PROFILE_LEVEL_TABLE[i][2];
        }
        if (datatype) {
            // Video mode 11 is replaced by the single 720p row: level 30, max frame size 3600, max
            // rate 72000. The data stream never gets this replacement, so data mode 11 keeps the
            // table row with level 21.
            if (frameType == 11) {
                levelIdc = VIDEO_PROFILE_LEVEL_TABLE_720P[0];
                maxMbps = VIDEO_PROFILE_LEVEL_TABLE_720P[3];
                maxFs = VIDEO_PROFILE_LEVEL_TABLE_720P[2];
            }
            TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
            tpCallCfgAudioVideo.setVideoLevel(levelIdc, maxMbps, maxFs, 0);
            tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        } else {
            TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
            tupCallCfgBFCP.setDataLevel(levelIdc, maxMbps, maxFs, 0);
            tupCallManager.setCfgBFCP(tupCallCfgBFCP);
        }
    }

    /**
     * Matches the normal (not lower-level) branch of setVideoParamTable, with quality meaning any
     * video mode other than 1. With at most 2 cores, mode 1 gives DOUBLECPUVIDEOPARAMSMOOTHER and
     * anything else gives VIDEOPARAMSMOOTHER. With more cores, mode 1 gives VIDEOPARAMSMOOTHER,
     * and other modes give the 720p or plain quality table. Every returned table has the seven
     * columns that setVideoDataParam reads.
     */
    private int[][] getCurUseTable() {
        int[][] curTable = VIDEOPARAMQUALITY;
        if (2 >= PlatformInfo.getNumCores()) {
            return (voipConfig.getVideoMode() == 1) ? DOUBLECPUVIDEOPARAMSMOOTHER
                    : VIDEOPARAMSMOOTHER;
        }
        if (voipConfig.getVideoMode() == 1) {
            curTable = VIDEOPARAMSMOOTHER;
        } else {
            if (isSupport720P()) {
                curTable = VIDEOPARAMQUALITYHDACCELERATE;
            } else {
                curTable = VIDEOPARAMQUALITY;
            }
        }
        return curTable;
    }

    /**
     * Maps the configured encrypt mode to the SRTP mode sent to the media config: 1 gives 0, 2
     * gives 2, and 3 or any other value gives 1. RTP priority is 1 when the SRTP mode is 0 and 2
     * otherwise.
     */
    public void setMediaEncryptMode() {
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();
        int encryptMode;
        int rtpPriority = 2;
        switch (voipConfig.getEncryptMode()) {
            case 1:
                encryptMode = 0;
                break;
            case 2:
                encryptMode = 2;
                break;
            case 3:
                encryptMode = 1;
                break;
            default:
                encryptMode = 1;
        }
        if (encryptMode == 0) {
            rtpPriority = 1;
        }
        cfgMedia.setMediaRtpPriority(rtpPriority);
        cfgMedia.setMediaSrtpMode(encryptMode);
        tupCallManager.setCfgMedia(cfgMedia);
    }

    /**
     * Audio, video and data port ranges start 2 apart and each spans 20 ports. Example: 10000
     * gives audio 10000 to 10020, video 10002 to 10022 and data 10004 to 10024.
     */
    public void setMediaPort(int sarpPort) {
        int videoPort = sarpPort + 2;
        int bfcpPort = videoPort + 2;
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        tpCallCfgAudioVideo.setAudioPortRange(sarpPort, sarpPort + 20);
        tpCallCfgAudioVideo.setVideoPortRange(videoPort, videoPort + 20);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        tupCallCfgBFCP.setDataPortRange(bfcpPort, bfcpPort + 20);
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
    }

    /**
     * The session timer is set to 180 only when both the network mode and the stored config allow
     * it; otherwise the timer is turned off explicitly.
     */
    public void setSupportSipSessionTimer(boolean isSuportSipTimerNetMode) {
        LogSDK.i("set suppot Sip sessiontimer " + isSuportSipTimerNetMode);
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        boolean isEnableSessionTimerCfg = voipConfig.isEnableSessionTimerCfg();
        if ((isSuportSipTimerNetMode) && isEnableSessionTimerCfg) {
            tupCallCfgSIP.setSipSessionTime(180);
        } else {
            LogSDK.i("tupCallCfgSIP.setSipSessionTimerEnable(false) ");
            tupCallCfgSIP.setSipSessionTimerEnable(TupBool.TUP_FALSE);
        }
        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }

    /**
     * Applies the full configuration in the order call, media, SIP; all three read voipConfig, so
     * setVoipConfig must come first.
     */
    public void tupConfig() {
        configCall();
        configMedia();
        configSip();
    }

    /**
     * Uses hardware encoding only when 720p is supported, and always uses the other type for
     * decoding; configCall makes the same choice.
     */
    public void configVideoHdacceleType() {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        HdacceleRate VideoHdacceleRate = new HdacceleRate();
        if (isSupport720P()) {
            VideoHdacceleRate.setEncode(HdacceleType.Hard);
        } else {
            VideoHdacceleRate.setEncode(HdacceleType.Other);
        }
        VideoHdacceleRate.setDecode(HdacceleType.Other);
        tpCallCfgAudioVideo.setVideoHdaccelerate(VideoHdacceleRate);
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
    }

    /**
     * Sends only the stored local IP address as the SIP network address.
     */
    public void resetLocalNetAddress() {
        String localIpAddress = voipConfig.getLocalIpAddress();
        LogSDK.i("localIpAddress: " + localIpAddress);
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        tupCallCfgSIP.setNetAddress(localIpAddress);
        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }

    /**
     * Resolves a host name with a blocking DNS lookup. IP literals are returned as given, and when
     * the lookup fails the original domain is logged and returned.
     */
    public String getIpFromDomain(String domain) {
        String serverIp = domain;
        if (!StringUtil.isIPAddress(domain)) {
            try {
                InetAddress inetAddress = InetAddress.getByName(domain);
                serverIp = inetAddress.getHostAddress().toString();
            } catch (UnknownHostException e) {
                LogSDK.e("DNS trans to IP error UnknownHostException");
            }
        }
        LogSDK.i("serverIp is: " + serverIp);
        return serverIp;
    }

    /**
     * Registration goes to the domain and the proxy goes to the server IP, both on the configured
     * server port; port strings are converted with StringUtil.stringToInt.
     */
    private void configSip() {
        TupCallCfgSIP tupCallCfgSIP = new TupCallCfgSIP();
        tupCallCfgSIP.setSubAuthType(TupBool.TUP_TRUE);
        tupCallCfgSIP.setServerRegPrimary(voipConfig.getDomain(),
                StringUtil.stringToInt(voipConfig.getServerPort()));
        tupCallCfgSIP.setServerProxyPrimary(voipConfig.getServerIp(),
                StringUtil.stringToInt(voipConfig.getServerPort()));
        tupCallCfgSIP.setIfUseVPPCallId(TupBool.TUP_FALSE);
        tupCallCfgSIP.setNetAddress(voipConfig.getLocalIpAddress());
        tupCallCfgSIP
                .setSipPort(StringUtil.stringToInt(voipConfig.getSipPort()));
        tupCallCfgSIP.setSipSupport100rel(TupBool.TUP_TRUE);
        tupCallCfgSIP.setSipRegistTimeout(voipConfig.getRegExpires());
        tupCallCfgSIP.setDscpEnable(TupBool.TUP_TRUE);
        tupCallCfgSIP.setDscpSip(voipConfig.getSipDSCP());
        tupCallCfgSIP
                .setSipReregisterTimeout(30);
        tupCallCfgSIP.setEnvUseagent(voipConfig.getUserAgent());
        // The transport is 1 only when the protocol type equals "TLS" exactly (case-sensitive),
        // and 0 for anything else, including null.
        boolean flag = "TLS"
                .equals(voipConfig.getProtocolType());
        tupCallCfgSIP.setSipTransMode(flag ? 1
                : 0);
        tupCallCfgSIP
                .setEnvProductType(2);
        tupCallCfgSIP
                .setSessionTimerLenient(TupBool.TUP_TRUE);
        tupCallCfgSIP
                .setRejectVideoType(RejectVideoType.CALL_D_REJECTVIDEOTYPE_603);
        tupCallCfgSIP.setSipRejectType(2);
        tupCallCfgSIP.setCheckCSeq(TupBool.TUP_FALSE);
        tupCallCfgSIP.setTlsNoStandard(TupBool.TUP_TRUE);
        tupCallCfgSIP
                .setReferMode(ReferMode.CALL_E_CFG_REFER_MODE_USE_PAST_AV);
        tupCallCfgSIP.setReferAutoBye(1);
        tupCallManager.setCfgSIP(tupCallCfgSIP);
    }

    /**
     * Builds the main audio/video and BFCP configs from voipConfig, then applies the dependent
     * tables. Audio, video and data port ranges start at the media port, the media port plus 2 and
     * the media port plus 4, and end at 65528, 65530 and 65532.
     */
    private void configCall() {
        TupCallCfgAudioVideo tpCallCfgAudioVideo = new TupCallCfgAudioVideo();
        TupCallCfgBFCP tupCallCfgBFCP = new TupCallCfgBFCP();
        tpCallCfgAudioVideo
                .setAudioPortRange(voipConfig.getMediaPort(), 65528);
        // The audio codec list is given by payload number; audioBandLimit narrows it to "98,18" at
        // the lowest bandwidth limit of 64 and to "98,18,9,8,0" at the lower limit of 384.
        String audioCodeds = "9,8,0,98,18";
        tpCallCfgAudioVideo.setAudioCodec(audioCodeds);
        AudioBandLimit audioBandLimit = new AudioBandLimit();
        audioBandLimit
                .setLowestAudioCodec("98,18");
        audioBandLimit
                .setLowestBandWidth(64);
        audioBandLimit
                .setLowerAudioCodec("98,18,9,8,0");
        audioBandLimit
                .setLowerBandWidth(384);
        tpCallCfgAudioVideo.setAudioBandLimit(audioBandLimit);
        tpCallCfgAudioVideo
                .setLowBandWidthAbility(TupBool.TUP_TRUE);
        tpCallCfgAudioVideo.setAudioAnr(1);
        tpCallCfgAudioVideo.setAudioAec(1);
        tpCallCfgAudioVideo.setAudioAgc(1);
        tpCallCfgAudioVideo.setDscpAudio(voipConfig.getAudioDSCP());
        tpCallCfgAudioVideo
                .setAudioNetatelevel(TupBool.TUP_TRUE);
        tpCallCfgAudioVideo
                .setAudioDtmfMode(2);

        tpCallCfgAudioVideo
                .setAudioBits(16);
        tpCallCfgAudioVideo
                .setAudioChannels(1);
        tpCallCfgAudioVideo
                .setAudioClockrate(8000);
        tpCallCfgAudioVideo
                .setAudioIlbcmode(30);

        // RFC 2198 redundant audio is switched on with redundancy level 1 and payload type 121.
        AudioRfc2198 audioRfc2198 = new AudioRfc2198();
        audioRfc2198.setbSwitch(TupBool.TUP_TRUE);
        audioRfc2198.setRedLevel(1);
        audioRfc2198.setRedPt(121);
        tpCallCfgAudioVideo.setAudioRFC2198(audioRfc2198);
        tpCallCfgAudioVideo
                .setVideoPortRange(voipConfig.getMediaPort() + 2, 65530);
        tpCallCfgAudioVideo.setVideoCoderQuality(2);
        tpCallCfgAudioVideo
                .setVideoCodec("106");
        tpCallCfgAudioVideo
                .setDscpVideo(0);
        int callBwWidth = voipConfig.getCallBandWidth();
        // setVideoDataParam sends its own configs before the object built here is applied below.
        setVideoDataParam(callBwWidth);
        HdacceleRate VideoHdacceleRate = new HdacceleRate();
        if (isSupport720P()) {
            VideoHdacceleRate.setEncode(HdacceleType.Hard);
        } else {
            VideoHdacceleRate.setEncode(HdacceleType.Other);
        }
        VideoHdacceleRate.setDecode(HdacceleType.Other);
        tpCallCfgAudioVideo.setVideoHdaccelerate(VideoHdacceleRate);
        tpCallCfgAudioVideo.setVideoTactic(voipConfig.getVideoMode());
        tpCallCfgAudioVideo.setPreviewType(2);
        tpCallCfgAudioVideo
                .setVideoClarityFluencyEnable(TupBool.TUP_TRUE);
        tupCallCfgBFCP
                .setDataPortRange(voipConfig.getMediaPort() + 4, 65532);
        BFCPPortRange bfcpport = new BFCPPortRange();
        // BFCP ports are placed relative to the SIP port, not the media port: SIP port 5060 gives
        // 5070 to 5090.
        int localPort = StringUtil.stringToInt(voipConfig.getSipPort());
        bfcpport.setMinPort(localPort + 10);
        bfcpport.setMaxPort(localPort + 30);
        tupCallCfgBFCP.setBfcpPortRange(bfcpport);
        BFCPParam bfcpParam = new BFCPParam();
        bfcpParam.setTransType(TransferType.UDP);
        bfcpParam.setFloorCtrl(FloorCtrl.SEND_AND_RECEIVE);
        bfcpParam.setUiSetup(BFCPSetupType.ACTIVEANDPASSITIVE);
        tupCallCfgBFCP.setBfcpParam(bfcpParam);
        tupCallCfgBFCP.setDataCodec("106");
        HdacceleRate bfcpHdacceleRate = new HdacceleRate();
        bfcpHdacceleRate.setEncode(HdacceleType.Other);
        bfcpHdacceleRate.setDecode(HdacceleType.Other);
        tupCallCfgBFCP.setDataHdaccelerate(bfcpHdacceleRate);
        tupCallCfgBFCP.setDataTactic(voipConfig.getVideoMode());

        tupCallCfgBFCP
                .setDataArq(TupBool.TUP_FALSE);
        tpCallCfgAudioVideo
                .setVideoArq(TupBool.TUP_FALSE);
        // All six video ARS values are 1, while the data ARS sets its first two values to 0.
        tpCallCfgAudioVideo
                .setVideoArs(1, 1, 1, 1, 1,
                        1);
        tupCallCfgBFCP.setDataArs(0, 0,
                1, 1,
                1, 1);
        tpCallCfgAudioVideo
                .setVideoErrorcorrecting(TupBool.TUP_TRUE);
        tupCallCfgBFCP
                .setDataErrorcorrecting(TupBool.TUP_TRUE);
        tpCallCfgAudioVideo
                .setVideoKeyframeinterval(10);
        tupCallCfgBFCP.setDataKeyframeinterval(10);
        // NETLOSSRATE
        tpCallCfgAudioVideo
                .setVideoNetLossRate(100);
        tupCallCfgBFCP.setBFCPDataNetLossRate(100);
        tpCallCfgAudioVideo
                .setCaptureRotateCtrlMode(TupBool.TUP_TRUE);
        // This object is applied before the camera index and the BFCP config, and before the
        // quality and video tables, which each send their own config afterwards.
        tupCallManager.setCfgAudioAndVideo(tpCallCfgAudioVideo);
        // getCameraIndex returns -1 when no device list is available, and that value is passed on
        // as it is.
        tupCallManager.mediaSetVideoIndex(getCameraIndex());
        tupCallManager.setCfgBFCP(tupCallCfgBFCP);
        // High profile is allowed, then the video tables are sent for all four combinations of
        // quality and lower-level flags.
        setH264QualityLevelTable(true);
        setVideoParamTable(true, TupBool.TUP_FALSE);
        setVideoParamTable(false, TupBool.TUP_FALSE);
        setVideoParamTable(true, TupBool.TUP_TRUE);
        setVideoParamTable(false, TupBool.TUP_TRUE);

    }

    /**
     * Sets the SRTP crypto suites and the merge, packet and flow options and enables BFCP in one
     * media config. The assist stream then follows the stored BFCP flag. The encrypt mode and the
     * default render info go out afterwards as separate media configs.
     */
    private void configMedia() {
        TupCallCfgMedia cfgMedia = new TupCallCfgMedia();
        cfgMedia.setMediaCryptosuite("1,2");
        cfgMedia.setCt(voipConfig.getCT());
        cfgMedia.setMediaMergeSrtpRtp(TupBool.TUP_TRUE);
        cfgMedia.setMediaSrtpmki(TupBool.TUP_FALSE);
        cfgMedia.setMediaDelPort0Line(TupBool.TUP_FALSE);
        cfgMedia.setMediaFluidControl(TupBool.TUP_TRUE);
        cfgMedia.setMediaIframeMethod(TupBool.TUP_TRUE);
        cfgMedia.setMediaUsepackmode(TupBool.TUP_TRUE);
        cfgMedia.setEnableBFCP(TupBool.TUP_TRUE);
        tupCallManager.setCfgMedia(cfgMedia);

        tupCallManager.setAssistStreamEnable(voipConfig.isBfcpEnable());
        tupCallManager.setAssistStreamDataCaptureFunction(1);
        setMediaEncryptMode();

        // Null caps select the defaults in setVideoRenderInfo: local display 2 with mirror 2,
        // remote display 1 with mirror 0.
        setVideoRenderInfo(null, VideoWndType.local);
        setVideoRenderInfo(null, VideoWndType.remote);
    }

    /**
     * Initializes the call manager, registers its receiver and initializes the conference manager;
     * the constructor calls it after the native libraries are loaded.
     */
    private void tupInit() {
        tupCallManager.callInit();
        tupCallManager.registerReceiver();
        tupEvvoVexManager.tupEvvovexInit();
    }

    /**
     * Uninitializes the call manager, unregisters its receiver and uninitializes the directory
     * manager.
     */
    private void tupUninit() {
        tupCallManager.callUninit();
        tupCallManager.unregisterReceiver();
        corpManager.tupNetCorpdirUnInit();
    }

    public void tupSubscribeStatePresenceEnable() {
        tupCallManager.enablePrecence();
    }

    /**
     * Data-stream, decode and online-state callbacks below forward their arguments unchanged to
     * notify.
     */
    @Override
    public void onNetAddressDownLoadResult(int result) {
        notify.onNetAddressDownLoadResult(result);
    }

    @Override
    public void onDataReady(int nAccountID, int nRet) {
        LogSDK.i("recv onDataReady");
        notify.onDataReady(nAccountID, nRet);
    }

    @Override
    public void onDataReceiving(int nAccountID) {
        LogSDK.i("recv onDataReceiving");
        notify.onDataReceiving(nAccountID);
    }

    @Override
    public void onDataSending(int nAccountID) {
        LogSDK.i("recv onDataSending");
        notify.onDataSending(nAccountID);
    }

    @Override
    public void onDataStartErr(int nAccountID, int nErr) {
        LogSDK.i("recv onDataStartErr");
        notify.onDataStartErr(nAccountID, nErr);
    }

    @Override
    public void onDataStopped(int nAccountID) {
        LogSDK.i("recv onDataStopped");
        notify.onDataStopped(nAccountID);
    }

    @Override
    public void onDataFramesizeChange(TupCall tupCall) {
        LogSDK.i("recv onDataFramesizeChange");
        notify.onDataFramesizeChange(tupCall);
    }

    @Override
    public void onDecodeSuccess(DecodeSuccessInfo param) {
        LogSDK.i("recv onDecodeSuccess");
        notify.onDecodeSuccess(param);
    }

    /**
     * Video decode frame size mode, written by setVideoDataParam and read by setVideoDataLevel;
     * starts at 8.
     */
    private int videoDecodeFramesize = 8;

    /**
     * BFCP data decode frame size mode, handled the same way; starts at 14.
     */
    private int dataDecodeFramesize = 14;

    @Override
    public void onLineStateNotify(OnLineState state) {
        notify.onLineStateNotify(state);
    }

    @Override
    public void onBeKickedOut(KickOutInfo kickOutInfo) {
        LogSDK.i("recv onBeKickedOut");
        notify.onBeKickedOut(kickOutInfo);
    }

    /**
     * Non-zero results count as failures: each one increments onLineStateCount and re-enables
     * presence while the count is below 10, which allows at most nine retries. A zero result
     * changes nothing.
     */
    @Override
    public void onOnLineStateResult(int nAccountID, int nRet) {
        if (0 != nRet) {
            onLineStateCount++;
            LogSDK.i("onOnLineStateResult---failed");
            if (onLineStateCount < 10) {
                tupCallManager.enablePrecence();
            }
        }
    }

    @Override
    public void OnConfListNotify(ConfList confList) {

    }

    @Override
    public void onOnSRTPStateChange(int nCallID, int nSRTPState) {
    }

    /**
     * Conference callbacks forward to confNotify, which must be set through setConfNotify first.
     */
    @Override
    public void onBookConfAuthFailed() {
        confNotify.onBookConfAuthFailed();
    }

    @Override
    public void onBookConfResult(int result, String confNumber) {
        confNotify.onBookConfResult(result, confNumber);
    }

    @Override
    public void onBookConfTimeOut() {
        confNotify.onBookConfTimeOut();
    }

    /**
     * Books an immediate conference for the given terminals. When the domain is not an IP literal,
     * the account becomes number@domain and the server address is found by DNS. Each terminal gets
     * the meeting bandwidth and its number as both number and ID. ISDN terminals (call type 2) are
     * split into codes and one telephone number. A null or empty list is logged and nothing is
     * booked.
     */
    public void doBookConf(List<Terminal> confNumStrs, String confName, String password) {
        LogSDK.i("do bookConf enter");
        boolean isEmptyTerNumStr = confNumStrs == null || confNumStrs.size() == 0;
        if (isEmptyTerNumStr) {
            LogSDK.e("confNumberStrs is null or there is no conference Number");
            return;
        }
        String domain = voipConfig.getDomain();
        String account = voipConfig.getVoipNumber();

        String serverIp = domain;

        if (!StringUtil.isIPAddress(domain)) {
            account += '@' + domain;
            serverIp = getIpFromDomain(domain);
        }

        LogSDK.i("EvvovexSetAuthCode account is: " + account);
        LogSDK.i("EvvovexSetAuthCode serverIp is: " + serverIp);
        // The authorization code is set before the booking request is built and sent.
        tupEvvoVexManager.tupEvvovexSetAuthCode(account, voipConfig.getVoipPassword());

        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteNumber(confNumStrs.size());
        // The name sent is the caller's name plus the suffix, and its length counts the suffix
        // too.
        bookInfo.setConfName(confName + CONF_NAME_POSTFIX);
        bookInfo.setConfNameLen((confName + CONF_NAME_POSTFIX).length());
        // Media protocols, video format and frame rate are left at these enum values; auxiliary
        // video is requested and the conference password is empty.
        bookInfo.seteAudioProto(AudioProtocol.CC_AUDIO_PROTOCOL_BUTT);
        bookInfo.seteVideoProto(VideoProtocol.CC_VIDEO_PROTO_BUTT);
        bookInfo.seteVideoFormat(VideoFormat.CC_VIDEO_FORMAT_RESOLFOR_BUTT);
        bookInfo.seteVideoFrameRate(VideoFrameRate.TUP_BUT);
        bookInfo.setHasAuxVideo(evvovex.common.TupBool.TUP_TRUE);
        bookInfo.setPassword("");
        IPAddr ipAddr = new IPAddr();
        ipAddr.setEnIpVer(IpVersion.CC_IP_V4);
        ipAddr.setIpv4(serverIp);
        bookInfo.setStServerAddr(ipAddr);
        // SRTP is requested automatically only for encrypt mode 2; every other mode sends no SRTP.
        bookInfo.seteSipSrtpPolicy(voipConfig.getEncryptMode() == 2
                ? SRTPPolicy.CC_SRTP_USED_AUTO : SRTPPolicy.CC_SRTP_NOTUSED);
        bookInfo.setTerminalDataRate(MEETING_BANDWIDTH);
        bookInfo.setUcSiteCallMode(SiteCallMode.IMMEDIATE);
        List<TerminalInfo> terminalInfoList = new ArrayList<TerminalInfo>(0);
        // Every branch in the loop reassigns this, so each terminal's type comes from its own call
        // type.
        SiteCallTerminalType iTmltType = SiteCallTerminalType.CC_sip;
        for (int i = 0; i < confNumStrs.size(); i++) {
            TerminalInfo terminalInfo = new TerminalInfo();
            Terminal confNumStr = confNumStrs.get(i);
            int callType = confNumStr.getCallType();
            String terminalNum = confNumStr.getTerminalNumber();
            terminalInfo.setUdwSiteBandwidth(MEETING_BANDWIDTH);
            terminalInfo.setPucNumber(terminalNum);
            terminalInfo.setNumberLen(terminalNum.length());
            terminalInfo.setTerminalID(terminalNum);
            terminalInfo.setTerminalIDLength(terminalNum.length());
            // call types 3 and 7 are H323 calls
            boolean isH323Call = (3 == callType || 7 == callType);
            // ISDN example: "+1-23-4567,890" gives international code 1, national code 23 and
            // number part "4567,890". Only 4567 is stored as the telephone number and terminal ID,
            // and the plain number field is cleared.
            if (2 == callType) {
                iTmltType = SiteCallTerminalType.CC_isdnVideo;
                String internationCode = parseInternationCode(terminalNum);
                if (null != internationCode) {
                    terminalInfo.setInternationCode(internationCode);
                    terminalInfo.setInternationCodeLen(internationCode.length());
                }
                String nationCode = parseNationCode(terminalNum);
                if (null != nationCode) {
                    terminalInfo.setNationCode(nationCode);
                    terminalInfo.setNationCodeLen(nationCode.length());
                }
                terminalNum = parseTerminalNumber(terminalNum);
                terminalInfo.setPucNumber("");
                terminalInfo.setNumberLen(0);

                List<CC_E164NUM> telNum = new ArrayList<CC_E164NUM>(0);
                String[] numStrs = terminalNum.split(ISDN_NUM_SPILIT_CON);
                for (int j = 0, telcount = numStrs.length; j < telcount; j++) {
                    LogSDK.i("j: " + j + " telcount: " + telcount + " numStr: "
                            + numStrs[j]);
                    // only the first number is added
                    if (j == 0) {
                        CC_E164NUM ccE164Num = new CC_E164NUM();
                        ccE164Num.setNum(numStrs[j]);
                        ccE164Num.setNumLen(numStrs[j].length());
                        telNum.add(ccE164Num);
                    }
                }
                // The count equals the list size, which is 1 because the loop adds only the first
                // split number.
                terminalInfo.setTelcount(telNum.size());
                terminalInfo.setTelNum(telNum);
                terminalInfo.setTerminalID(numStrs[0]);
                terminalInfo.setTerminalIDLength(numStrs[0].length());
            } else if (isH323Call) {
                iTmltType = SiteCallTerminalType.CC_h323;
            } else {
                iTmltType = SiteCallTerminalType.CC_sip;
            }
            terminalInfo.setTerminalType(iTmltType);
            terminalInfoList.add(terminalInfo);
        }
        bookInfo.setTerminalInfo(terminalInfoList);
        // The language tag is the default locale's language and country joined by a hyphen, such
        // as "de-DE"; Portuguese tags become "en-US". An empty country leaves a trailing hyphen.
        String language = Locale.getDefault().getLanguage() + LANGUAGE_AND_COUNTRY_CON
                + Locale.getDefault().getCountry();
        boolean isPtLanguage = PT_BR.equalsIgnoreCase(language)
                || PT_PT.equalsIgnoreCase(language);
        if (isPtLanguage) {
            language = EN_US;
        }
        bookInfo.setLanguage(language);
        tupEvvoVexManager.tupEvvovexBookConf(bookInfo);
        LogSDK.i("do bookConf leave");
    }

    /**
     * The account and both passwords come from the caller, while the access number and server come
     * from voipConfig under the same number@domain and DNS rules as doBookConf.
     */
    public void changePassword(String account,
            String originPwd, String newPwd, ProtocolType protocolType) {
        LogSDK.i("changePassword enter");
        String domain = voipConfig.getDomain();
        String acNumber = voipConfig.getVoipNumber();
        String serverIp = domain;
        if (!StringUtil.isIPAddress(domain)) {
            acNumber += '@' + domain;
            serverIp = getIpFromDomain(domain);
        }

        LogSDK.i("changePassword acNumber is: " + acNumber);
        LogSDK.i("changePassword serverIp is: " + serverIp);

        ChangePwdParam changePwdParam = new ChangePwdParam();
        changePwdParam.setAccount(account);
        changePwdParam.setOldPassword(originPwd);
        changePwdParam.setNewPassword(newPwd);
        changePwdParam.setAcNumber(acNumber);
        changePwdParam.setAcServer(serverIp);
        changePwdParam.seteProtocol(protocolType);

        tupCallManager.changeRegisterPassword(changePwdParam);
        LogSDK.i("changePassword leave");
    }

    /**
     * Uses the stored conference handle, which is -1 until onIdoOverBFCPSupport creates one.
     */
    public void muteAttendee(TEAttendee teAttendee, evvovex.common.TupBool isMute) {
        LogSDK.i("attendee.getTerminalNum(): "
                + teAttendee.getTerminalNum() + "attendee.getMCUNum(): "
                + teAttendee.getMCUNum() + "isMute:" + isMute);
        tupEvvoVexManager.tupEvvovexMuteAttendee(confHandel, teAttendee, isMute);
    }

    /**
     * Uses the same stored conference handle as muteAttendee.
     */
    public void watchAttendeeList(TEAttendee teAttendee) {
        LogSDK.i("attendee.getTerminalNum(): "
                + teAttendee.getTerminalNum() + "attendee.getMCUNum(): "
                + teAttendee.getMCUNum());
        tupEvvoVexManager.tupEvvovexWatchAttendee(confHandel, teAttendee);
    }

    @Override
    public void OnAttendeeUpdateNotify(int nConfID,
            AttendeeUpdateType enType, SiteInfo info) {
        LogSDK.i("AttendeeUpdateType: " + enType + "SiteInfo: " + info);
        confNotify.OnAttendeeUpdateNotify(nConfID, enType, info);
    }

    @Override
    public void OnAddAttendeeResult(int nConfId, int nResult) {

    }

    @Override
    public void OnAttendeeBroadCastNotify(int nConfId, int nAttendeeId,
            int nCastState) {
        confNotify.OnAttendeeBroadCastNotify(nConfId, nAttendeeId,
                nCastState);
    }

    @Override
    public void OnBroadcastAttendeeResult(int nConfId, int nResult) {

    }

    @Override
    public void OnCallAttendeeResult(int nConfId, int nResult) {

    }

    @Override
    public void OnChairmanInd(int nConfId, evvovex.common.TupBool bChairman, int nMcuId,
            int nSiteID) {

    }

    @Override
    public void OnConfCancelBroadCastAttendeeResult(int nConfId, int nResult) {


    }

    /**
     * Guards handle creation in onIdoOverBFCPSupport and the release in destoryHandler.
     */
    private boolean isCreateConfHandle = false;

    /**
     * Creates the MCU conference handle at most once: it returns early when a handle already
     * exists or the call reports no support (0). The handle is tied to the call id and to the
     * local number and password.
     */
    @Override
    public void onIdoOverBFCPSupport(int callId, int bIsIdoOverBfcpSupport) {
        if (isCreateConfHandle || 0 == bIsIdoOverBfcpSupport) {
            LogSDK.e("onIdoOverBFCPSupport : isCreateConfHandle is "
                    + isCreateConfHandle + "isBFCPIdo : "
                    + bIsIdoOverBfcpSupport);
            return;
        }

        LogSDK.i("onIdoOverBFCPSupport" + callId + bIsIdoOverBfcpSupport);
        MCUConfInfo conf = new MCUConfInfo();
        conf.setCallId(callId);
        conf.setLocalName(voipConfig.getVoipNumber());
        conf.setPassword(voipConfig.getVoipPassword());
        confHandel = tupEvvoVexManager.tupEvvovexCreateConfHandle(ConfType.EVVOVEX_CONF_TYPE_MCU, conf);
        isCreateConfHandle = true;
    }

    @Override
    public void OnConfConnected(int nConfId, int nMcuId, int nSiteId) {
        LogSDK.i("onConfConnected received"+ nMcuId + nSiteId);
        confNotify.OnConfConnected(nConfId, nMcuId, nSiteId);
    }

    @Override
    public void OnConfFloorAttendeeInd(int nConfId, List<FloorAttendee> stAttendeeList) {

    }

    @Override
    public void OnConfHangupAttendeeResult(int nConfId, int nResult) {

    }

    @Override
    public void OnConfPostponeResult(int nConfId, int nResult) {

    }

    /**
     * True once a handle is stored; destoryHandler sets it back to -1.
     */
    public boolean isConfHandelCreated() {
        if (confHandel != -1) {
            return true;
        }
        return false;
    }

    /**
     * Conference handle returned by tupEvvovexCreateConfHandle; -1 means there is none.
     */
    private int confHandel = -1;

    @Override
    public void onPasswordChangedResult(int nResult) {
        notify.onPasswordChangedResult(nResult);
    }

    @Override
    public void OnDelAttendeeResult(int nConfId, int nResult) {

    }

    @Override
    public void OnLocalBroadCastStatusNotify(int nConfId, evvovex.common.TupBool bBroadcast) {
        confNotify.OnLocalBroadCastStatusNotify(nConfId, bBroadcast);
    }

    @Override
    public void OnMultiPicResult(int nConfId, int nResult) {

    }

    @Override
    public void OnReleaseChairmanResult(int nConfId, int nResult) {

    }

    @Override
    public void OnReleasedNotify(int nConfId, ReleaseType enType) {

    }

    @Override
    public void OnReqChairmanResult(int nConfId, int nResult) {

    }

    @Override
    public void OnTimeRemantNotify(int eventID, int nRemainTime) {

    }

    @Override
    public void OnWatchAttendeeResult(int nConfId, int nResult) {
        confNotify.OnWatchAttendeeResult(nConfId, nResult);
    }

    @Override
    public void onAuthorizeTypeNotify(int nCallId, AuthType enType) {
        notify.onAuthorizeTypeNotify(nCallId, enType);
    }

    @Override
    public void onDeviceStatusNotify(DeviceStatus deviceStatus) {
        LogSDK.i("onDeviceStatusNotify received");
        notify.onDeviceStatusNotify(deviceStatus);
    }

    @Override
    public void onNotifyLocalQosinfo(TupCallLocalQos tupCallLocalQos) {
    }

    @Override
    public void onNotifyQosinfo(TupCallQos tupCallQos) {
    }

    /**
     * Returns the international code of a number like "+cc-nn-number",
     * or null if the number has no "+".
     */
    private String parseInternationCode(String terNum) {
        // Example: "+1-23-4567" becomes "1-23-4567" and returns "1". A "+" anywhere in the number
        // counts.
        if (terNum.contains(PLUS)) {
            terNum = terNum.replace(PLUS, "");
            String[] strings = terNum.split(LANGUAGE_AND_COUNTRY_CON);
            return strings[0];
        }
        return null;
    }

    /**
     * Returns the national code of the number, or null if it has none.
     */
    private String parseNationCode(String terNum) {
        // Three groups give the middle one, so "+1-23-4567" gives "23". Two groups without "+"
        // give the first, so "23-4567" gives "23". A single group, or two groups with "+", gives
        // null.
        String[] strings = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        int count = strings.length;
        if (3 == count) {
            return strings[1];
        } else if (!terNum.contains("+")
                && 2 == count) {
            return strings[0];
        }
        return null;
    }

    /**
     * Returns the last "-" separated part of the number.
     */
    private String parseTerminalNumber(String terNum) {
        // Example: "+1-23-4567,890" gives "4567,890"; without a hyphen the whole number is
        // returned.
        String[] strings = terNum.split(LANGUAGE_AND_COUNTRY_CON);
        int count = strings.length;
        return strings[count - 1];
    }

    @Override
    public void onCallBldTransferRecvSucRsp(TupCall tupCall) {

    }

    /*
     * H.264 quality levels with format: { profile idc, packet mode,
     * level asymmetry, priority, payload type }
     */

    public static final int[][] H264_QUALITYLEVEL_TABLE = {
            {
                    66, 1, 1, 3, 105
            },
            {
                    66, 0, 1, 4, 106
            },
            {
                    100, 1, 1, 1, 107
            },
            {
                    100, 0, 1, 2, 108
            }
    };

    /*
     * Video parameters with format: { bandwidth, frame width, frame height,
     * frame rate, max bitrate, max data bandwidth, frame size mode }.
     * The BFCP tables have no frame size mode.
     */

    public static final int[][] DOUBLECPUVIDEOPARAMSMOOTHER = {
            {
                    64, 176, 96, 10, 600, 0, 2
            },
            {
                    128, 176, 96, 15, 600, 64, 2
            },
            {
                    256, 176, 96, 25, 1000, 128, 2
            },
            {
                    384, 176, 96, 25, 1000, 192, 2
            },
            {
                    512, 176, 96, 25, 1500, 300, 2
            },
            {
                    768, 176, 96, 25, 1500, 300, 2
            },
    };

    /**
     * Matches DOUBLECPUVIDEOPARAMSMOOTHER up to 384; the 512 and 768 rows rise to 320x176 with
     * frame size mode 7.
     */
    public static final int[][] VIDEOPARAMSMOOTHER = {
            {
                    64, 176, 96, 10, 600, 0, 2
            },
            {
                    128, 176, 96, 15, 600, 64, 2
            },
            {
                    256, 176, 96, 25, 1000, 128, 2
            },
            {
                    384, 176, 96, 25, 1000, 192, 2
            },
            {
                    512, 320, 176, 25, 1500, 300, 7
            },
            {
                    768, 320, 176, 25, 1500, 300, 7
            },
    };

    /**
     * From 256 the resolution rises while the frame rate stays between 10 and 20; 512 and 768 use
     * 640x368 at 15 fps with mode 8.
     */
    public static final int[][] VIDEOPARAMQUALITY = {
            {
                    64, 176, 96, 10, 600, 0, 2
            },
            {
                    128, 176, 96, 10, 600, 64, 2
            },
            {
                    256, 320, 176, 15, 1500, 128, 7
            },
            {
                    384, 320, 176, 20, 1500, 192, 7
            },
            {
                    512, 640, 368, 15, 1500, 300, 8
            },
            {
                    768, 640, 368, 15, 1500, 300, 8
            },
    };

    /**
     * Selected only when isSupport720P holds. It differs from VIDEOPARAMQUALITY at 512 (20 fps)
     * and at 768 (1280x720, 20 fps, mode 9).
     */
    public static final int[][] VIDEOPARAMQUALITYHDACCELERATE = {
            {
                    64, 176, 96, 10, 600, 0, 2
            },
            {
                    128, 176, 96, 10, 600, 64, 2
            },
            {
                    256, 320, 176, 15, 1500, 128, 7
            },
            {
                    384, 320, 176, 20, 1500, 192, 7
            },
            {
                    512, 640, 368, 20, 1500, 300, 8
            },
            {
                    768, 1280, 720, 20, 1500, 300, 9
            },
    };

    /**
     * BFCP tables have six columns and bandwidths from 64 to 468; this one stays at 176x96 and 10
     * fps in every row.
     */
    public static final int[][] VIDEOBFCPSMOOTHER = {
            {
                    64, 176, 96, 10, 600, 64
            },
            {
                    128, 176, 96, 10, 1000, 128
            },
            {
                    192, 176, 96, 10, 1000, 192
            },
            {
                    212, 176, 96, 10, 1500, 300
            },
            {
                    468, 176, 96, 10, 1500, 300
            },
    };

    /**
     * Same as VIDEOBFCPSMOOTHER except that rows from 212 up use 320x176.
     */
    public static final int[][] VIDEOBFCPQUALITY = {
            {
                    64, 176, 96, 10, 600, 64
            },
            {
                    128, 176, 96, 10, 1000, 128
            },
            {
                    192, 176, 96, 10, 1000, 192
            },
            {
                    212, 320, 176, 10, 1500, 300
            },
            {
                    468, 320, 176, 10, 1500, 300
            },
    };

    /**
     * Variant used with 720p support: 15 fps from 192 up, 320x176 at 212 and 640x368 at 468.
     */
    public static final int[][] VIDEOBFCPQUALITYHDACCELERATE = {
            {
                    64, 176, 96, 10, 600, 64
            },
            {
                    128, 176, 96, 10, 1000, 128
            },
            {
                    192, 176, 96, 15, 1000, 192
            },
            {
                    212, 320, 176, 15, 1500, 300
            },
            {
                    468, 640, 368, 15, 1500, 300
            },
    };

    /*
     * H.264 levels with format: { profile level id, frame size mode,
     * max frame size, max macroblock rate, max bitrate }
     */

    public static final int[][] PROFILE_LEVEL_TABLE_16_9 = {
            {
                    10, 3, 99, 1485, 64
            },
            {
                    12, 6, 396, 6000,
                    384
            },
            {
                    12, 7, 690,
                    13800, 768
            },
            {
                    21, 8, 920,
                    19800, 4000
            },
            {
                    22, 10, 1620,
                    20250, 4000
            },
            {
                    21, 11, 3600,
                    18000, 4000
            },
            {
                    22, 14, 9000,
                    27000, 10000
            },
    };
    /**
     * A single row in the same column layout as the level tables, used for video frame size mode
     * 11 in setVideoDataLevel.
     */
    public static final int[] VIDEO_PROFILE_LEVEL_TABLE_720P = {
            30, 11, 3600, 72000,
            4000
    };
    /**
     * setVideoDataLevel reads only its max frame size, and only when VideoCaps.screenRatio is 4;
     * every row matches PROFILE_LEVEL_TABLE_16_9 except the 1200 frame size in the mode 8 row.
     */
    public static final int[][] PROFILE_LEVEL_TABLE = {
            {
                    10, 3, 99, 1485, 64
            },
            {
                    12, 6, 396, 6000,
                    384
            },
            {
                    12, 7, 690,
                    13800, 768
            },
            {
                    21, 8, 1200,
                    19800, 4000
            },
            {
                    22, 10, 1620,
                    20250, 4000
            },
            {
                    21, 11, 3600,
                    18000, 4000
            },
            {
                    22, 14, 9000,
                    27000, 10000
            },
    };

    /**
     * Destroys the conference handle only if one was created, then clears both the flag and the
     * handle so onIdoOverBFCPSupport can create a new one.
     */
    public void destoryHandler() {
        if (isCreateConfHandle) {
            tupEvvoVexManager.tupEvvovexDestroyConfHandle(confHandel);
            isCreateConfHandle = false;
            confHandel = -1;
        }
    }

    public void getLicenseType() {
        tupCallManager.GetLicenseType();
    }

    /**
     * License parameters use the VoIP name and password with the configured license server;
     * returns the call manager's result code.
     */
    public int setLicenseManageParam() {
        LogSDK.i("setLicenseManageParam");
        LicenseManageParam licenceInfo = new LicenseManageParam();
        licenceInfo.setUsername(voipConfig.getVoipName());
        licenceInfo.setPassword(voipConfig.getVoipPassword());
        licenceInfo.setServer(voipConfig.getLicenseServer());
        return tupCallManager.setLicenseManageParam(licenceInfo);
    }

    public int applyLicense() {
        return tupCallManager.ApplyLicense();
    }

    public void releaseLicense() {
        tupCallManager.ReleaseLicense();
    }

    @Override
    public void onApplyLicenseResult(int nResult) {
        notify.onApplyLicenseResult(nResult);
    }

    @Override
    public void onGetLicenseTypeResult(int nResult, int nType) {
        notify.onGetLicenseTypeResult(nResult, nType);
    }

    @Override
    public void onRefreshLicenseFailed() {

        notify.onRefreshLicenseFailed();
    }

    @Override
    public void onReleaseLicenseResult(int nResult) {
        notify.onReleaseLicenseResult(nResult);
    }

    @Override
    public void onReferNotify(int nCallID) {
        notify.onReferNotify(nCallID);
    }

    @Override
    public void onCallDialoginfo(int arg0, String arg1, String arg2, String arg3) {

    }
}
