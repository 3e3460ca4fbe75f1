/*
 * Wraps one call: it holds the call's ids and numbers, its video and data-stream caps and the
 * TupCall handle, and turns commands carried in CallCommandParams into TupCall or CallManager
 * calls. Many command methods return the native result code as text, or "-1" when no native call
 * is reached. Caps are stored here and pushed to CallManager.resetVideoCaps. setCameraRotation,
 * setVideoRenderInfo and updateVideoWindow read the stored caps, so the caps must be set before
 * they run. An int bit set records whether the data stream is starting, sending or receiving;
 * startBFCP, stopBFCP and the callWhen methods keep it up to date.
 */
package com.huawei.voip;

import com.huawei.common.LogSDK;
import com.huawei.utils.BitmapUtil;
import com.huawei.utils.StringUtil;
import com.huawei.voip.data.BFCPBean;
import com.huawei.voip.data.CallCommandParams;
import com.huawei.voip.data.EventData;
import com.huawei.voip.data.VideoCaps;

import common.VideoWndType;

import object.VideoRenderInfo;

import mimenia.TupCall;
import mimenia.Tupmedia;

public class CallSession extends EventData {

    private static final long serialVersionUID = -1217541128888062575L;

    private CallManager        callManager        = null;

    private String             callID             = null;

    private String             sessionID          = null;

    private boolean            isVideoCall        = false;

    private VideoCaps videoCaps = null;

    // add for bfcp send/recv trigger channal
    private VideoCaps dataCaps = null;

    private String             callerNumber       = null;

    private String             calleeNumber       = null;

    private BFCPBean           bfcpBean           = null;

    /**
     * The TupCall handle, set only by the TupCall constructor; sessions built by the other
     * constructors keep it null, and setCameraRotation and alertingCall check for that.
     */
    private TupCall            tupCall;

    private static final String OP_ADD = "add";

    private static final String OP_DEL = "del";

    private static final String SEND_REVEIVE = "sendrecv";

    /**
     * Bit set of BFCPState values: startBFCP ORs STARTING in, while the callWhen methods assign
     * whole values, so RECVING followed by a successful start gives 2 | 4 = 6.
     */
    private int bfcpStates;

    /**
     * The nonzero values are distinct powers of two, so states can be combined and the sum RECVING
     * + STARTING can be tested as one value; INIT is the empty set, 0.
     */
    @SuppressWarnings("unused")
    private static class BFCPState
    {
        
        private static final int INIT = 0;
        
        private static final int SENDING = 1;
        
        private static final int RECVING = 2;
        
        private static final int STARTING = 4;
    }
    
    public CallSession(CallManager mgr) {
        super();
        callManager = mgr;
    }

    public CallSession(CallManager mgr, String id, String sessionId,
            String callerNumber, String calleeNumber) {
        super();
        callManager = mgr;
        callID = id;
        sessionID = sessionId;
        this.calleeNumber = calleeNumber;
        this.callerNumber = callerNumber;
    }

    /**
     * sessionID copies callID, so startBFCP and stopBFCP parse back the same text that
     * String.valueOf made from the native call id.
     */
    public CallSession(CallManager mgr, TupCall call) {
        super();
        callManager = mgr;
        tupCall = call;
        callID = String.valueOf(call.getCallId());
        sessionID = callID;
        calleeNumber = call.getToNumber();
        callerNumber = call.getTelNumber();
    }

    public void setCallManager(CallManager callManager) {
        this.callManager = callManager;
    }

    public TupCall getTupCall() {
        return tupCall;
    }

    public boolean isVideoCall() {
        return isVideoCall;
    }

    public VideoCaps getCaps() {
        return videoCaps;
    }

    public void setCaps(VideoCaps caps) {
        this.videoCaps = caps;
    }
    
    public VideoCaps getDataCaps()
    {
        return dataCaps;
    }
    
    public void setDataCaps(VideoCaps dataCaps)
    {
        this.dataCaps = dataCaps;
    }

    public String getCalleeNumber() {
        return calleeNumber;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getCallID() {
        return callID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setCallerNumber(String callerNumber) {
        this.callerNumber = callerNumber;
    }

    public void setCalleeNumber(String calleeNumber) {
        this.calleeNumber = calleeNumber;
    }

    public BFCPBean getBfcpBean() {
        return bfcpBean;
    }

    public void setBfcpBean(BFCPBean bfcpBean) {
        this.bfcpBean = bfcpBean;
    }

    public int getBfcpStates() {
        return bfcpStates;
    }

    /**
     * Replaces both the video caps and the data-stream caps with those in cmdParams and pushes
     * each to CallManager.resetVideoCaps; updateToVideo, answer and agreeVideoUpdate use this
     * before video starts.
     */
    public void setRenderCaps(CallCommandParams cmdParams)
    {
        VideoCaps caps = cmdParams.getCaps();
        this.videoCaps = caps;
        callManager.resetVideoCaps(videoCaps);
        
        VideoCaps dataCaps = cmdParams.getDataCaps();
        this.dataCaps = dataCaps;
        callManager.resetVideoCaps(this.dataCaps);
    }

    /**
     * 音频主动升级视频
     */
    public String updateToVideo(CallCommandParams cmdparam) {
        // Caps are stored first because updateVideoWindow reads their playback targets, and the
        // windows are opened before addVideo is issued.
        setRenderCaps(cmdparam);
        updateVideoWindow();
        String strRet = sessionModify(true, SEND_REVEIVE, OP_ADD, false);
        return strRet;
    }

    public String closeVideo(CallCommandParams cmdparam) {
        String strRet = sessionModify(false, SEND_REVEIVE, OP_DEL, false);
        return strRet;
    }

    private String sessionModify(boolean isAddVideo, String mediaType,
            String opType, boolean isBfcpReinvite) {
        int iRet = 0;
        String strRet = "-1";
        // True issues addVideo and false issues delVideo; the native return code is passed back as
        // text, so 0 becomes "0".
        if (isAddVideo) {
            iRet = tupCall.addVideo();
        } else {
            iRet = tupCall.delVideo();
        }
        strRet = String.valueOf(iRet);
        LogSDK.i("sessionModify iRet: " + iRet);
        // 目前SDK不需要传SessionID
        return strRet;
    }

    public String answer(CallCommandParams cmdParam) {
        String strRet = "-1";
        boolean isvideo = cmdParam.isVideo();
        int iType = 0;
        // A video answer uses accept type 1 and loads the caps and camera rotation before
        // acceptCall; an audio answer uses type 0 and leaves the caps untouched.
        if (isvideo) {
            iType = 1;
            setRenderCaps(cmdParam);
            setCameraRotation();
        }
        int iRet = tupCall.acceptCall(iType);
        strRet = String.valueOf(iRet);
        return strRet;
    }

    public String agreeVideoUpdate(CallCommandParams cmdParam) {
        String strRet = "-1";
        callManager.resetCallNetQuality();
        int iRet = tupCall.replyAddVideo(1);
        // Caps, windows and isVideoCall change only when replyAddVideo returns 0; this is the only
        // place in the class that sets isVideoCall to true.
        if (0 == iRet) {
            isVideoCall = true;
            setRenderCaps(cmdParam);
            updateVideoWindow();
        }
        strRet = String.valueOf(iRet);
        return strRet;
    }

    public String disagreeVideoUpdate(CallCommandParams cmdParam) {
        String strRet = "-1";
        int iRet = tupCall.replyAddVideo(0);
        strRet = String.valueOf(iRet);
        return strRet;
    }

    public String hangup(CallCommandParams cmdParam) {
        String strRet = "-1";
        int iRet = tupCall.endCall();
        // The session is removed from CallManager only when endCall returns 0; on a nonzero result
        // it stays registered under callID.
        if (0 == iRet) {
            callManager.removeCallSession(callID);
        } 
        
        if (videoCaps != null) {
            videoCaps.setIsCloseLocalCamera(false);
        }
        
        LogSDK.d("hangup ret: " + iRet);
        strRet = String.valueOf(iRet);
        return strRet;
    }

    public String mute(CallCommandParams cmdParam) {
        String strRet = "-1";
        int type = cmdParam.getMuteType();
        int iRet = 0;
        int iOn = 0;
        boolean isNeedMute = cmdParam.isNeedMute();
        if (isNeedMute) {
            iOn = 1;
        }
        // Type 0 goes to the microphone and type 1 to the speaker; any other type makes no native
        // call and returns "0". isNeedMute maps to 1 when true and 0 when false.
        if (0 == type) {
            iRet = tupCall.mediaMuteMic(iOn);
        } else if (1 == type) {
            iRet = tupCall.mediaMuteSpeak(iOn);
        }
        strRet = String.valueOf(iRet);
        return strRet;
    }
    
    public String reDial(CallCommandParams cmdParam) {
        String strRet = "-1";
        String tone = cmdParam.getDialCode();
        int dialCode = StringUtil.stringToInt(tone);
        // Other tones go through StringUtil.stringToInt; "*" and "#" replace that result with 10
        // and 11 before sendDTMF, so "#" sends 11.
        if (tone.equals("*")) {
            dialCode = 10;
        } else if (tone.equals("#")) {
            dialCode = 11;
        }
        int iRet = tupCall.sendDTMF(dialCode);
        strRet = String.valueOf(iRet);
        return strRet;
    }

    public String switchCamera(CallCommandParams cmdParam) {
        String strRet = "-1";
        // Replaces the stored caps with the new camera's caps and reapplies rotation; the result
        // is always "0" because no native return code is read here.
        videoCaps = cmdParam.getCaps();
        setCameraRotation();
        strRet = String.valueOf(0);
        return strRet;
    }

    public String modifyRender(CallCommandParams cmdParam) {
        String strRet = "-1";
        videoCaps = cmdParam.getCaps();
        callManager.resetVideoCaps(videoCaps);
        boolean needBfcp = cmdParam.isModifyBfcpRender();
        // The data-stream caps are replaced only when the command asks for a data render change;
        // otherwise the old dataCaps stay in effect.
        if (needBfcp)
        {
            dataCaps = cmdParam.getDataCaps();
            callManager.resetVideoCaps(dataCaps);
        }
        return strRet;
    }

    @Override
    public String toString() {
        return "CallSession [callManager=" + callManager + ", callID=" + callID
                + ", sessionID=" + sessionID + ", callerNumber="
                + callerNumber + ", calleeNumber=" + calleeNumber + "]";
    }

    public String localCameraControl(CallCommandParams cmdParam) {
        String strRet = "-1";
        videoCaps = cmdParam.getCaps();
        callManager.resetVideoCaps(videoCaps);
        int iRet = 0;
        // A closed camera is handled by capturing from the file named "black" for the call whose
        // id is parsed from cmdParam; an open camera only has its rotation reapplied.
        if (videoCaps.isCloseLocalCamera()) {
            // 关闭摄像头的逻辑由NATIVE实现
            String mediaFile = "black";
            iRet = callManager.setVideoCaptureFile(Integer.valueOf(cmdParam.getCallID()), mediaFile);
        } else {
            setCameraRotation();
        }

        // Only the capture-file path can set iRet, so an open camera yields "0", and a closed
        // camera yields "0" or "-1" depending on setVideoCaptureFile's code.
        if (iRet != 0) {
            strRet = "-1";
        } else {
            strRet = "0";
        }
        return strRet;
    }

    /**bfcp send data for video call **/
    public String startBFCP(CallCommandParams cmdParam)
    {
        String strRet = "-1";
        if (null == callManager)
        {
            strRet = "-1";
        }
        else
        {
            // sessionID is parsed as an Integer here, so it must hold numeric text.
            int ret = callManager.getTupManager().tupCallManager.startAssistData(new Integer(sessionID));
            
            // On success STARTING is ORed in, so a state that is already receiving keeps its
            // RECVING bit (2 becomes 6); a failure resets the whole set to 0.
            if (0 == ret)
            {
                bfcpStates |= BFCPState.STARTING;
            }
            else
            {
                bfcpStates = 0;
            }
            strRet = String.valueOf(ret);
        }
        return strRet;
    }
    
    public String stopBFCP(CallCommandParams cmdParam)
    {
        String strRet = "-1";
        // A session without a sessionID has nothing to stop and reports "0"; otherwise the state
        // is cleared before stopAssistData, and the shown bitmap is cleared whatever that call
        // returns.
        if (null == sessionID)
        {
            strRet = "0";
        }
        else
        {
            bfcpStates = 0;
            int ret = callManager.getTupManager().tupCallManager.stopAssistData(new Integer(sessionID));
            
            clearDataBitmap();
            
            strRet = String.valueOf(ret);
        }
        return strRet;
    }
    
    public boolean callWhenBFCPSend()
    {
        boolean result = true;
        // This is an equality test: only the exact value SENDING counts as already sending. A
        // combined value such as 5 starts a new send and is overwritten with 1. The method returns
        // false only when already sending.
        if (BFCPState.SENDING == bfcpStates)
        {
            result = false;
            LogSDK.i("bfcp already sending");
        }
        else
        {
            LogSDK.i("====>start bfcp send<======");
            bfcpStates = BFCPState.SENDING;
        }
        
        return result;
    }
    
    public void callWhenBFCPRecv()
    {
        // Works like callWhenBFCPSend but for receiving: any value other than exactly RECVING is
        // replaced by 2, which drops the other bits.
        if (BFCPState.RECVING == bfcpStates)
        {
            LogSDK.i("bfcp already receiving");
        }
        else
        {
            LogSDK.i("====>start bfcp recv<======");
            bfcpStates = BFCPState.RECVING;
        }
    }
    
    public void callWhenBFCPStopOrFailed()
    {
        // In the initial state there is nothing to stop, so the bitmap is left as it is.
        if (bfcpStates == 0)
        {
            LogSDK.i("bcfp in init state return");
            return;
        }
        
        LogSDK.i("====>stop bfcp<======");
        
        // Only a receive with a start pending (2 + 4 = 6) survives, falling back to RECVING; any
        // other state, such as 1 or 5, goes to 0.
        if (bfcpStates == BFCPState.RECVING + BFCPState.STARTING)
        {
            bfcpStates = BFCPState.RECVING;
        }
        else
        {
            bfcpStates = 0;
        }
        
        LogSDK.i("upgrate video framesize and datarate");
        
        clearDataBitmap();
    }
    
    private void clearDataBitmap()
    {
        // Passes a null bitmap sized by the width and height in row 11 of FRAME_SIZE_WIDTH_HEIGHT,
        // then calls BitmapUtil.clearData.
        Tupmedia.getInstance().SetShowBitmap(null, VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][0], VideoCaps.FRAME_SIZE_WIDTH_HEIGHT[11][1]);
        BitmapUtil.clearData();
        LogSDK.i("bfcp has cleared");
    }

    public String getDataFramesize(CallCommandParams cmd)
    {
        int size = dataCaps.getEncodeFramesize();
        // The encode frame-size index from dataCaps selects a row of FRAME_SIZE_WIDTH_HEIGHT_16_9;
        // an index at or beyond the table length falls back to row 11, and the result is formatted
        // as width*height.
        if (size >= VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9.length)
        {
            size = 11;
        }
        int width = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[size][0];
        int height = VideoCaps.FRAME_SIZE_WIDTH_HEIGHT_16_9[size][1];
        LogSDK.d("getDataFramesize: " + width + "*" + height);
        return width + "*" + height;
    }

    /**
     * 通知本地旋转摄像头
     */
    public void cameraRotation(CallCommandParams cmd) {
        videoCaps = cmd.getCaps();
        setCameraRotation();
    }

    /**
     * 开启视频通话前，得将摄像头旋转信息给到native,否则native获取的宽高会很另native忽略掉VideoCaps
     */
    public void setCameraRotation() {
        // Needs videoCaps set whenever tupCall exists. It pushes the capture rotation for the
        // selected camera, then the local and remote display rotations, then the local render
        // settings.
        if (null != tupCall) {
            tupCall.setCaptureRotation(videoCaps.getCameraIndex(),
                    videoCaps.getCameraRotation());
            tupCall.setDisplayRotation(VideoWndType.local,
                    videoCaps.getLocalRoate());
            tupCall.setDisplayRotation(VideoWndType.remote,
                    videoCaps.getRemoteRoate());
            setVideoRenderInfo(VideoWndType.local);
        }
    }

    /**
     * 
     * @param rederType
     *            (本地还是远端)
     */
    public void setVideoRenderInfo(VideoWndType rederType) {
        VideoRenderInfo setVRI = new VideoRenderInfo();
        setVRI.setRederType(rederType);

        // Local windows use display type 2 with the caps' mirror type; remote windows use the
        // caps' display type with mirror type 0; any other window type is sent with both fields
        // unset.
        if (VideoWndType.local == rederType) {
            setVRI.setUlDisplaytype(2);
            setVRI.setUlMirrortype(videoCaps.getMirrorType());

        } else if (VideoWndType.remote == rederType) {
            setVRI.setUlDisplaytype(videoCaps.getDisplayType());
            setVRI.setUlMirrortype(0);
        }
        tupCall.setMobileVideoRender(setVRI);
    }

    /**
     * 切换视频音频时，刷新视频窗口
     */
    public void updateVideoWindow() {

        // The window id comes from the native call rather than from callID, so this needs both
        // tupCall and videoCaps set.
        String callId = String.valueOf(tupCall.getCallId());

        callManager.operateVideoWindow(1, this.videoCaps.getPlaybackLocal(), callId,
                    2); // 打开本地视频窗口
        callManager.operateVideoWindow(0, this.videoCaps.getPlaybackRemote(), callId,
                    1); // 打开远程视频窗口
    }

    public String alertingCall(CallCommandParams cmdParam) {
        String strRet = "-1";
        if (null == tupCall) {
            LogSDK.e("tupCall is null, return");
            return strRet;
        }

        int iRet = tupCall.alertingCall();

        strRet = String.valueOf(iRet);
        return strRet;
    }

}
