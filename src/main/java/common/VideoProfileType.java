/*
 * Maps H.264 profile codes to constants; the indices 66 and 100 are the standard's profile_idc
 * values, so getByIndex(0) or getByIndex(1) returns null.
 */
package common;

/**
 * H.264 profile.
 */
public enum VideoProfileType {
    BP(66),
    HP(100);

    private final int index;

    VideoProfileType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static VideoProfileType getByIndex(int index) {
        for (VideoProfileType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
