/*
 * Holds options for the BFCP data stream, using the same defaults as the audio and video bean:
 * ints start at NOT_SET (-1), TupBool flags at TUP_BUT, and strings and nested objects at null.
 * Setters for level, frame size, data rate, frame rate, ARS and port range require non-negative
 * arguments and reuse TupParser's video formatters, or else log a message and keep the old value.
 * Only dataCodec and dataKeyframeinterval go through TupParser's checkString and checkInt; every
 * other setter stores its argument as given.
 */
package object;

import common.Log;
import common.TupBool;

import mimenia.TupParser;

public class TupCallCfgBFCP {
    /**
     * Declared final and exposed through getNOT_SET, so callers can compare int getters against it
     * to detect an unset option.
     */
    private final int NOT_SET = -1;
    private String dataCodec;
    private TupBool dataArq = TupBool.TUP_BUT;
    private int dataTactic = NOT_SET;
    private TupBool dataErrorcorrecting = TupBool.TUP_BUT;
    private String dataFramesize;
    private String dataDatarate;
    private HdacceleRate dataHdaccelerate;
    private String dataFramerate;
    private int dataKeyframeinterval = NOT_SET;
    private String dataArs;
    /**
     * Starts at the literal -1, which equals NOT_SET, and its setter stores any int without a
     * check.
     */
    private int BFCPDataNetLossRate = -1;
    private H264QualityLevelTable H264QualityLevelTable = null;
    private BFCPParam bfcpParam = null;
    private BFCPPortRange bfcpPortRange = null;
    private String dataPortRange;
    private String dataLevel;

    public int getBFCPDataNetLossRate() {
        return BFCPDataNetLossRate;
    }

    public void setBFCPDataNetLossRate(int bFCPDataNetLossRate) {
        BFCPDataNetLossRate = bFCPDataNetLossRate;
    }

    public H264QualityLevelTable getH264QualityLevelTable() {
        return H264QualityLevelTable;
    }

    public int getDataTactic() {
        return dataTactic;
    }

    /**
     * setDataTactic accepts any int, negatives included, and does not call checkInt.
     */
    public void setDataTactic(int dataTactic) {
        this.dataTactic = dataTactic;
    }

    public void setH264QualityLevelTable(H264QualityLevelTable h264QualityLevelTable) {
        H264QualityLevelTable = h264QualityLevelTable;
    }

    public BFCPParam getBfcpParam() {
        return bfcpParam;
    }

    public void setBfcpParam(BFCPParam bfcpParam) {
        this.bfcpParam = bfcpParam;
    }

    public int getNOT_SET() {
        return NOT_SET;
    }

    public BFCPPortRange getBfcpPortRange() {
        return bfcpPortRange;
    }

    public void setBfcpPortRange(BFCPPortRange bfcpPortRange) {
        this.bfcpPortRange = bfcpPortRange;
    }

    public String getDataLevel() {
        return dataLevel;
    }

    /**
     * Builds dataLevel with the same formatter as the video level; a negative argument such as fs
     * -1 only logs, and the earlier value stays.
     */
    public void setDataLevel(int profile, int level, int mbps, int fs) {
        if (profile >= 0 && level >= 0 && mbps >= 0 && fs >= 0) {
            this.dataLevel = TupParser.getVideoLevelData(profile, level, mbps, fs);
        } else {
            Log.d("vendor", "setDataLevel param is wrong");
        }
    }

    public TupBool getDataArq() {
        return dataArq;
    }

    public void setDataArq(TupBool dataArq) {
        this.dataArq = dataArq;
    }

    public String getDataCodec() {
        return dataCodec;
    }

    public void setDataCodec(String dataCodec) {
        // If checkString returns false, dataCodec keeps its previous value, null until first
        // accepted.
        if (true == TupParser.checkString(dataCodec, "setDataCodec")) {
            this.dataCodec = dataCodec;
        }
    }

    public TupBool getDataErrorcorrecting() {
        return dataErrorcorrecting;
    }

    public void setDataErrorcorrecting(TupBool dataErrorcorrecting) {
        this.dataErrorcorrecting = dataErrorcorrecting;
    }

    public String getDataFramesize() {
        return dataFramesize;
    }

    public void setDataFramesize(int num, int width, int height) {
        // Zero counts and sizes pass; only a negative num, width or height is refused.
        if (num >= 0 && width >= 0 && height >= 0) {
            this.dataFramesize = TupParser.getVideoFramesizeData(num, width, height);
        } else {
            Log.d("vendor", "setDataFramesize param is wrong");
        }
    }

    public String getDataDatarate() {
        return dataDatarate;
    }

    /**
     * Every argument must be non-negative; on failure dataDatarate is left as it was and a debug
     * line is logged.
     */
    public void setDataDatarate(int profile, int level, int maxrate, int bufsize) {
        if (profile >= 0 && level >= 0 && maxrate >= 0 && bufsize >= 0) {
            this.dataDatarate = TupParser.getVideoDatarateData(profile, level, maxrate, bufsize);
        } else {
            Log.d("vendor", "setVideoDatarate param is wrong");
        }
    }

    public HdacceleRate getDataHdaccelerate() {
        return dataHdaccelerate;
    }

    public void setDataHdaccelerate(HdacceleRate dataHdaccelerate) {
        this.dataHdaccelerate = dataHdaccelerate;
    }

    public String getDataFramerate() {
        return dataFramerate;
    }

    public void setDataFramerate(int profile, int level) {
        if (profile >= 0 && level >= 0) {
            this.dataFramerate = TupParser.getVideoFramerateData(profile, level);
        } else {
            Log.d("vendor", "setdataFramerate param is wrong");
        }
    }

    public int getDataKeyframeinterval() {
        return dataKeyframeinterval;
    }

    public void setDataKeyframeinterval(int dataKeyframeinterval) {
        // Only this int setter consults checkInt, so a rejected interval leaves
        // dataKeyframeinterval at -1 or its last accepted value.
        if (true == TupParser.checkInt(dataKeyframeinterval, "setDataKeyframeinterval")) {
            this.dataKeyframeinterval = dataKeyframeinterval;
        }
    }

    public String getDataArs() {
        return dataArs;
    }

    public void setDataArs(int transmit, int frequency, int videoPacket, int videoPacketRange, int AudioPacket,
            int audioPacketRange) {
        // One negative count among the six rejects the call, so dataArs is either replaced whole
        // or not touched.
        if (transmit >= 0 && frequency >= 0 && videoPacket >= 0 && videoPacketRange >= 0 && AudioPacket >= 0
                && audioPacketRange >= 0) {
            this.dataArs = TupParser.getVideoArsData(transmit, frequency, videoPacket, videoPacketRange, AudioPacket,
                    audioPacketRange);
        } else {
            Log.d("vendor", "setdataArs param is wrong");
        }
    }

    public String getDataPortRange() {
        return dataPortRange;
    }

    public void setDataPortRange(int dataPortBegin, int dataPortEnd) {
        // Only negative ports are refused; the formatted range from getPortRangeData replaces any
        // earlier dataPortRange.
        if (dataPortBegin >= 0 && dataPortEnd >= 0) {
            this.dataPortRange = TupParser.getPortRangeData(dataPortBegin, dataPortEnd);
        } else {
            Log.d("vendor", "setVideoPortRange param is wrong");
        }
    }
}
