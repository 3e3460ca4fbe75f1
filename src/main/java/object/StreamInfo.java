/*
 * Bundles the stream figures for one call: an audio record, a video record and a data-stream
 * record, together with the call direction, an end-of-call flag, the local IP and the local and
 * remote numbers. The fields are package-private, so code in package object can bypass the
 * accessors.
 */
package object;

import common.TupBool;

public class StreamInfo {

    AudioStreamInfo audioStreamInfo;
    VideoStreamInfo videoStreamInfo;
    /**
     * The data stream reuses the VideoStreamInfo type rather than having a type of its own.
     */
    VideoStreamInfo dataStreamInfo;

    /**
     * The TupBool flags are objects and stay null until set.
     */
    TupBool isIn;//呼入
    TupBool isEndCall;//结束通话
    String localIP;//本地IP地址
    String remoteNum;//对端号码

    String localNum;//本地号码

    public AudioStreamInfo getAudioStreamInfo() {
        return audioStreamInfo;
    }
    public void setAudioStreamInfo(AudioStreamInfo audioStreamInfo) {
        this.audioStreamInfo = audioStreamInfo;
    }
    public VideoStreamInfo getVideoStreamInfo() {
        return videoStreamInfo;
    }
    public void setVideoStreamInfo(VideoStreamInfo videoStreamInfo) {
        this.videoStreamInfo = videoStreamInfo;
    }

    public VideoStreamInfo getDataStreamInfo() {
        return dataStreamInfo;
    }

    public void setDataStreamInfo(VideoStreamInfo dataStreamInfo) {
        this.dataStreamInfo = dataStreamInfo;
    }

    public TupBool getIsIn() {
        return isIn;
    }
    public void setIsIn(TupBool isIn) {
        this.isIn = isIn;
    }
    public TupBool getIsEndCall() {
        return isEndCall;
    }
    public void setIsEndCall(TupBool isEndCall) {
        this.isEndCall = isEndCall;
    }
    public String getLocalIP() {
        return localIP;
    }
    public void setLocalIP(String localIP) {
        this.localIP = localIP;
    }
    public String getRemoteNum() {
        return remoteNum;
    }
    public void setRemoteNum(String remoteNum) {
        this.remoteNum = remoteNum;
    }

    public String getLocalNum() {
        return localNum;
    }
    public void setLocalNum(String localNum) {
        this.localNum = localNum;
    }
}
