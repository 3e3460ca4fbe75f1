/*
 * Maps a booked conference's resolution code to a constant and back.
 */
package evvovex.common;

/**
 * Video resolution of a booked conference; BUTT leaves it to the MCU.
 */
public enum VideoFormat {
    CC_VIDEO_FORMAT_RESOLFOR_CIF(0),
    /**
     * Indices are 0 and 1, not pixel heights: getByIndex(720) returns null, while getByIndex(1)
     * gives the 720P constant.
     */
    CC_VIDEO_FORMAT_RESOLFOR_720P(1),
    CC_VIDEO_FORMAT_RESOLFOR_BUTT(2);

    private final int index;

    VideoFormat(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static VideoFormat getByIndex(int index) {
        for (VideoFormat value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
