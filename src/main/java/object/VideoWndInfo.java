/*
 * Collects a window type, ulRender and ulDisplayType, and renders them as tagged text for the
 * native library. With no getters, toString is the only way the values leave the object.
 */
package object;

import common.VideoWndType;

/**
 * A video window to update: its render handle and display type.
 */
public class VideoWndInfo {
    private VideoWndType videowndType;
    private int ulRender;
    private int ulDisplayType;

    public void setVideowndType(VideoWndType videowndType) {
        this.videowndType = videowndType;
    }

    public void setUlRender(int ulRender) {
        this.ulRender = ulRender;
    }

    public void setUlDisplayType(int ulDisplayType) {
        this.ulDisplayType = ulDisplayType;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<videoWndInfo>");
        // A null window type becomes an empty element, while ulRender and ulDisplayType are ints
        // and appear as 0 when never set.
        value.append("<videowndType>").append((videowndType == null ? "" : String.valueOf(videowndType.getIndex()))).append("</videowndType>\r\n");
        value.append("<ulRender>").append(ulRender).append("</ulRender>\r\n");
        value.append("<ulDisplayType>").append(ulDisplayType).append("</ulDisplayType>\r\n");
        value.append("</videoWndInfo>\r\n").append("</tupCall>");
        return value.toString();
    }
}
