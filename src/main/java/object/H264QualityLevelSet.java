/*
 * Gathers one capability row through setters and turns it into the tagged text for the native
 * library. With no getters, toString is the only way the values leave the object. The two enum
 * fields are written as numeric indices; the ints and the codec name are written as they are.
 */
package object;

import common.TupBool;
import common.VideoProfileType;

/**
 * One H.264 capability row (profile, packet mode, priority, payload type).
 */
public class H264QualityLevelSet {
    private String codecName;
    private VideoProfileType profileIdc;
    private int packetMode;
    private TupBool levelAsymmetry;
    private int priority;
    private int pt;

    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    public void setProfileIdc(VideoProfileType profileIdc) {
        this.profileIdc = profileIdc;
    }

    public void setPacketMode(int packetMode) {
        this.packetMode = packetMode;
    }

    public void setLevelAsymmetry(TupBool levelAsymmetry) {
        this.levelAsymmetry = levelAsymmetry;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<h264QualityLevelSet>");
        // An unset codec name is written as the text null, because StringBuilder appends a null
        // string that way.
        value.append("<codecName>").append(codecName).append("</codecName>\r\n");
        // A null profile gives an empty element, while an unset int such as packetMode gives 0, so
        // the two kinds of missing value look different in the text.
        value.append("<profileIdc>").append((profileIdc == null ? "" : String.valueOf(profileIdc.getIndex()))).append("</profileIdc>\r\n");
        value.append("<packetMode>").append(packetMode).append("</packetMode>\r\n");
        value.append("<levelAsymmetry>").append((levelAsymmetry == null ? "" : String.valueOf(levelAsymmetry.getIndex()))).append("</levelAsymmetry>\r\n");
        value.append("<priority>").append(priority).append("</priority>\r\n");
        value.append("<pt>").append(pt).append("</pt>\r\n");
        value.append("</h264QualityLevelSet>\r\n").append("</tupCall>");
        return value.toString();
    }
}
