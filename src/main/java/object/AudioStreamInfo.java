/*
 * Holds one audio stream's call state and figures: the local and remote protocols, the channel,
 * the send and receive bit rates, and, for each direction, the lost-packet total, loss fraction,
 * jitter and delay, plus a transport type. It is a plain bean with one getter and one setter per
 * field. No setter validates anything, and no field is derived from another, so every value is
 * stored exactly as given.
 */
package object;

import common.TransportType;
import common.TupBool;

public class AudioStreamInfo {

    /**
     * TupBool is an object type, so this field is null until it is set, not false.
     */
    private TupBool isCalling;//通话中
    private String encodeProtocol;//本地码流协议
    private String decodeProtocol;//对端码流协议
    /**
     * Primitive int fields default to 0, so an unset channel or rate cannot be told apart from a
     * real 0.
     */
    private int channelID;//通道号
    private int sendBitRate;//发送码率
    private int recvBitRate;//接收码率
    private int sendTotalLostPacket;//发送端丢包总数
    /**
     * The loss fractions and the jitter and delay floats have no range check, so negative or
     * out-of-range values are kept as given.
     */
    private float fSendLossFraction;//发送端丢包率
    private float fSendJitter;//发送端抖动
    private float fSendDelay;//发送端时延
    /**
     * Its accessors keep the ul prefix, getUlRecvTotalLostPacket, unlike the send side's
     * getSendTotalLostPacket.
     */
    private int ulRecvTotalLostPacket;//接收端丢包总数
    private float fRecvLossFraction;//接收端丢包率
    private float fRecvJitter;//接收端抖动
    private float fRecvDelay;//接收端时延
    /**
     * This field is typed as TransportType rather than TupBool, unlike isCalling, so getIsSRTP
     * returns a TransportType value.
     */
    private TransportType isSRTP;//是否SRTP

    public TupBool getIsCalling() {
        return isCalling;
    }
    public void setIsCalling(TupBool isCalling) {
        this.isCalling = isCalling;
    }
    public String getEncodeProtocol() {
        return encodeProtocol;
    }
    public void setEncodeProtocol(String encodeProtocol) {
        this.encodeProtocol = encodeProtocol;
    }
    public String getDecodeProtocol() {
        return decodeProtocol;
    }
    public void setDecodeProtocol(String decodeProtocol) {
        this.decodeProtocol = decodeProtocol;
    }
    public int getChannelID() {
        return channelID;
    }
    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }
    public int getSendBitRate() {
        return sendBitRate;
    }
    public void setSendBitRate(int sendBitRate) {
        this.sendBitRate = sendBitRate;
    }
    public int getRecvBitRate() {
        return recvBitRate;
    }
    public void setRecvBitRate(int recvBitRate) {
        this.recvBitRate = recvBitRate;
    }
    public int getSendTotalLostPacket() {
        return sendTotalLostPacket;
    }
    public void setSendTotalLostPacket(int sendTotalLostPacket) {
        this.sendTotalLostPacket = sendTotalLostPacket;
    }
    /**
     * The float accessors keep the f prefix of their fields, as in getfSendLossFraction and
     * setfSendLossFraction.
     */
    public float getfSendLossFraction() {
        return fSendLossFraction;
    }
    public void setfSendLossFraction(float fSendLossFraction) {
        this.fSendLossFraction = fSendLossFraction;
    }
    public float getfSendJitter() {
        return fSendJitter;
    }
    public void setfSendJitter(float fSendJitter) {
        this.fSendJitter = fSendJitter;
    }
    public float getfSendDelay() {
        return fSendDelay;
    }
    public void setfSendDelay(float fSendDelay) {
        this.fSendDelay = fSendDelay;
    }
    public int getUlRecvTotalLostPacket() {
        return ulRecvTotalLostPacket;
    }
    public void setUlRecvTotalLostPacket(int ulRecvTotalLostPacket) {
        this.ulRecvTotalLostPacket = ulRecvTotalLostPacket;
    }
    public float getfRecvLossFraction() {
        return fRecvLossFraction;
    }
    public void setfRecvLossFraction(float fRecvLossFraction) {
        this.fRecvLossFraction = fRecvLossFraction;
    }
    public float getfRecvJitter() {
        return fRecvJitter;
    }
    public void setfRecvJitter(float fRecvJitter) {
        this.fRecvJitter = fRecvJitter;
    }
    public float getfRecvDelay() {
        return fRecvDelay;
    }
    public void setfRecvDelay(float fRecvDelay) {
        this.fRecvDelay = fRecvDelay;
    }

    public TransportType getIsSRTP() {
        return isSRTP;
    }

    public void setIsSRTP(TransportType isSRTP) {
        this.isSRTP = isSRTP;
    }
}
