/*
 * Collects one row of bitrate, width, height, frame rate and maximum bitrate, and renders it as
 * the tagged text that VideoParamTable embeds for each row. Width and height can be read back; the
 * other values leave the object only through toString.
 */
package object;

/**
 * One row of a video parameter table.
 */
public class VideoParamSet {
    private int bps;
    private int width;
    private int height;
    private int fps;
    private int maxBitrate;

    public void setBps(int bps) {
        this.bps = bps;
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

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    /**
     * The text the native library is handed: one element per field, each followed by CRLF.
     */
    @Override
    public String toString() {
        StringBuilder value = new StringBuilder();
        value.append("<tupCall>").append("<videoParamSet>");
        // All five fields are ints, so an unset one is written as 0. For example, setting only
        // width 1280 and height 720 still writes <bps>0</bps> before them and <fps>0</fps> after.
        value.append("<bps>").append(bps).append("</bps>\r\n");
        value.append("<width>").append(width).append("</width>\r\n");
        value.append("<height>").append(height).append("</height>\r\n");
        value.append("<fps>").append(fps).append("</fps>\r\n");
        value.append("<maxBitrate>").append(maxBitrate).append("</maxBitrate>\r\n");
        value.append("</videoParamSet>\r\n").append("</tupCall>");
        return value.toString();
    }
}
