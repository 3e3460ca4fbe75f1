/*
 * Holds one stream's codec names, profiles and size strings, its width and height, and
 * per-direction frame rate, bitrate, delay, jitter and loss fraction, plus a transport type.
 * Values come in through setters; only width, height and the transport type can be read back, and
 * there is no text form.
 */
package object;

import common.TransportType;

/**
 * Video or data stream figures of a call.
 */
public class VideoStreamInfo {
    /**
     * The name, profile and size fields are strings and stay null until set.
     */
    private String encodeName;
    private String decodeName;
    private String encoderProfile;
    private String decoderProfile;
    private String encoderSize;
    private String decoderSize;
    /**
     * Width and height are ints held apart from the size strings; nothing here keeps the two in
     * step.
     */
    private int width;
    private int height;
    /**
     * Frame rates and bitrates are whole numbers, while delay, jitter and loss below are floats,
     * so fractional values survive only in those fields.
     */
    private int sendFrameRate;
    private int recvFrameRate;
    private int videoSendBitRate;
    private int videoRecvBitRate;
    private float videoSendDelay;
    private float videoRecvDelay;
    private float videoSendJitter;
    private float videoRecvJitter;
    /**
     * Stored as given with no range check.
     */
    private float videoSendLossFraction;
    private float videoRecvLossFraction;
    /**
     * Holds a TransportType value rather than a boolean, and stays null until setIsSRTP runs.
     */
    private TransportType isSRTP;

    public void setEncodeName(String encodeName) {
        this.encodeName = encodeName;
    }

    public void setDecodeName(String decodeName) {
        this.decodeName = decodeName;
    }

    public void setEncoderProfile(String encoderProfile) {
        this.encoderProfile = encoderProfile;
    }

    public void setDecoderProfile(String decoderProfile) {
        this.decoderProfile = decoderProfile;
    }

    public void setEncoderSize(String encoderSize) {
        this.encoderSize = encoderSize;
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

    public void setSendFrameRate(int sendFrameRate) {
        this.sendFrameRate = sendFrameRate;
    }

    public void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    public void setVideoSendBitRate(int videoSendBitRate) {
        this.videoSendBitRate = videoSendBitRate;
    }

    public void setVideoRecvBitRate(int videoRecvBitRate) {
        this.videoRecvBitRate = videoRecvBitRate;
    }

    public void setVideoSendDelay(float videoSendDelay) {
        this.videoSendDelay = videoSendDelay;
    }

    public void setVideoRecvDelay(float videoRecvDelay) {
        this.videoRecvDelay = videoRecvDelay;
    }

    public void setVideoSendJitter(float videoSendJitter) {
        this.videoSendJitter = videoSendJitter;
    }

    public void setVideoRecvJitter(float videoRecvJitter) {
        this.videoRecvJitter = videoRecvJitter;
    }

    public void setVideoSendLossFraction(float videoSendLossFraction) {
        this.videoSendLossFraction = videoSendLossFraction;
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
