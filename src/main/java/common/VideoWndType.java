/*
 * Converts a video-window code to a constant and back.
 */
package common;

/**
 * Video window a render setting is for.
 */
public enum VideoWndType {
    remote(0),
    local(1),
    /**
     * The codes skip 2, so getByIndex(2) returns null while 3 gives bfcp.
     */
    bfcp(3);

    private final int index;

    VideoWndType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static VideoWndType getByIndex(int index) {
        for (VideoWndType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
