package object;

import common.TransportType;

/**
 * Video or data stream figures of a call.
 */
public class VideoStreamInfo {
    private String encodeName;
    private String decodeName;
    private String encoderProfile;
    private String decoderProfile;
    private String encoderSize;
    private String decoderSize;
    private int width;
    private int height;
    private int sendFrameRate;
    private int recvFrameRate;
    private int videoSendBitRate;
    private int videoRecvBitRate;
    private float videoSendDelay;
    private float videoRecvDelay;
    private float videoSendJitter;
    private float videoRecvJitter;
    private float videoSendLossFraction;
    private float videoRecvLossFraction;
    private TransportType isSRTP;

    public String getEncodeName() {
        return encodeName;
    }

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public String getDecodeName() {
        return decodeName;
    }

    public void setDecodeName(String decodeName) {
        this.decodeName = decodeName;
    }

    public String getEncoderProfile() {
        return encoderProfile;
    }

    public void setEncoderProfile(String encoderProfile) {
        this.encoderProfile = encoderProfile;
    }

    public String getDecoderProfile() {
        return decoderProfile;
    }

    public void setDecoderProfile(String decoderProfile) {
        this.decoderProfile = decoderProfile;
    }

    public String getEncoderSize() {
        return encoderSize;
    }

    public void setEncoderSize(String encoderSize) {
        this.encoderSize = encoderSize;
    }

    public String getDecoderSize() {
        return decoderSize;
    }

    public void setDecoderSize(String decoderSize) {
        this.decoderSize = decoderSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSendFrameRate() {
        return sendFrameRate;
    }

    public void setSendFrameRate(int sendFrameRate) {
        this.sendFrameRate = sendFrameRate;
    }

    public int getRecvFrameRate() {
        return recvFrameRate;
    }

    public void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    public int getVideoSendBitRate() {
        return videoSendBitRate;
    }

    public void setVideoSendBitRate(int videoSendBitRate) {
        this.videoSendBitRate = videoSendBitRate;
    }

    public int getVideoRecvBitRate() {
        return videoRecvBitRate;
    }

    public void setVideoRecvBitRate(int videoRecvBitRate) {
        this.videoRecvBitRate = videoRecvBitRate;
    }

    public float getVideoSendDelay() {
        return videoSendDelay;
    }

    public void setVideoSendDelay(float videoSendDelay) {
        this.videoSendDelay = videoSendDelay;
    }

    public float getVideoRecvDelay() {
        return videoRecvDelay;
    }

    public void setVideoRecvDelay(float videoRecvDelay) {
        this.videoRecvDelay = videoRecvDelay;
    }

    public float getVideoSendJitter() {
        return videoSendJitter;
    }

    public void setVideoSendJitter(float videoSendJitter) {
        this.videoSendJitter = videoSendJitter;
    }

    public float getVideoRecvJitter() {
        return videoRecvJitter;
    }

    public void setVideoRecvJitter(float videoRecvJitter) {
        this.videoRecvJitter = videoRecvJitter;
    }

    public float getVideoSendLossFraction() {
        return videoSendLossFraction;
    }

    public void setVideoSendLossFraction(float videoSendLossFraction) {
        this.videoSendLossFraction = videoSendLossFraction;
    }

    public float getVideoRecvLossFraction() {
        return videoRecvLossFraction;
    }

    public void setVideoRecvLossFraction(float videoRecvLossFraction) {
        this.videoRecvLossFraction = videoRecvLossFraction;
    }

    public TransportType getIsSRTP() {
        return isSRTP;
    }

    public void setIsSRTP(TransportType isSRTP) {
        this.isSRTP = isSRTP;
    }
}
