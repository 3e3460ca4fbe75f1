/*
 * Collects a window type and two int settings for drawing video, and renders them as tagged text.
 * The setters are the only way in and toString the only way out; TupCallCfgMedia keeps one of
 * these as a field.
 */
package object;

import common.VideoWndType;

/**
 * How a video window is drawn: display and mirror type.
 */
public class VideoRenderInfo {
    private VideoWndType rederType;
    private int ulDisplaytype;
    private int ulMirrortype;

    public void setRederType(VideoWndType rederType) {
        this.rederType = rederType;
    }

    public void setUlDisplaytype(int ulDisplaytype) {
        this.ulDisplaytype = ulDisplaytype;
    }

    public void setUlMirrortype(int ulMirrortype) {
        this.ulMirrortype = ulMirrortype;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<videoRenderInfo>");
        // The window type is written as its index, or as an empty element when unset. The two ints
        // are written as 0 when never set.
        value.append("<rederType>").append((rederType == null ? "" : String.valueOf(rederType.getIndex()))).append("</rederType>\r\n");
        value.append("<ulDisplaytype>").append(ulDisplaytype).append("</ulDisplaytype>\r\n");
        value.append("<ulMirrortype>").append(ulMirrortype).append("</ulMirrortype>\r\n");
        value.append("</videoRenderInfo>\r\n").append("</tupCall>");
        return value.toString();
    }
}
