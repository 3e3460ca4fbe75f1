/*
 * Converts a codec's hardware-acceleration code: 1 is Hard, 0 is Other, and getByIndex returns
 * null for any other code, such as 2.
 */
package common;

/**
 * Hardware acceleration of a video codec.
 */
public enum HdacceleType {
    Other(0),
    Hard(1);

    private final int index;

    HdacceleType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static HdacceleType getByIndex(int index) {
        for (HdacceleType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
