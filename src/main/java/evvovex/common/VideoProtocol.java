/*
 * Pairs each video protocol with an integer index and looks the constant up again from that index.
 */
package evvovex.common;

/**
 * Video protocol of a booked conference; BUTT leaves it to the MCU.
 */
public enum VideoProtocol {
    CC_VIDEO_PROTO_H263(0),
    CC_VIDEO_PROTO_H264(1),
    CC_VIDEO_PROTO_BUTT(2);

    private final int index;

    VideoProtocol(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static VideoProtocol getByIndex(int index) {
        // A linear scan over the three constants; any index other than 0, 1 or 2 returns null.
        for (VideoProtocol value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
