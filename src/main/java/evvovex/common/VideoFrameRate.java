/*
 * Converts a booked conference's frame-rate code to a constant and back.
 */
package evvovex.common;

/**
 * Video frame rate of a booked conference; TUP_BUT leaves it to the MCU.
 */
public enum VideoFrameRate {
    /**
     * Codes are 0 and 1, not frame counts, so getByIndex(15) returns null while getByIndex(0)
     * gives TUP_15.
     */
    TUP_15(0),
    TUP_30(1),
    TUP_BUT(2);

    private final int index;

    VideoFrameRate(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static VideoFrameRate getByIndex(int index) {
        for (VideoFrameRate value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
