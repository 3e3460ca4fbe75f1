/*
 * Holds a redundancy switch, level and payload type and renders them as an XML document rooted at
 * tupCall for the native side.
 */
package object;

import common.TupBool;

/**
 * RFC 2198 redundant audio settings.
 */
public class AudioRfc2198 {
    private TupBool bSwitch;
    private int redLevel;
    private int redPt;

    public void setbSwitch(TupBool bSwitch) {
        this.bSwitch = bSwitch;
    }

    public void setRedLevel(int redLevel) {
        this.redLevel = redLevel;
    }

    public void setRedPt(int redPt) {
        this.redPt = redPt;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<audioRfc2198>");
        // A null switch gives an empty element; otherwise the TupBool's integer index is written
        // rather than its name.
        value.append("<bSwitch>").append((bSwitch == null ? "" : String.valueOf(bSwitch.getIndex()))).append("</bSwitch>\r\n");
        // Level and payload type are written as plain ints, 0 when unset.
        value.append("<redLevel>").append(redLevel).append("</redLevel>\r\n");
        value.append("<redPt>").append(redPt).append("</redPt>\r\n");
        value.append("</audioRfc2198>\r\n").append("</tupCall>");
        return value.toString();
    }
}
