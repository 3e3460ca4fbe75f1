/*
 * Converts the conference layer's three-valued boolean code to a constant and back; it is a
 * separate type from common.TupBool with the same codes, so one cannot be passed where the other
 * is expected.
 */
package evvovex.common;

/**
 * Boolean as the conference-control layer counts it; TUP_BUT marks a value that was never set.
 */
public enum TupBool {
    TUP_FALSE(0),
    TUP_TRUE(1),
    TUP_BUT(2);

    private final int index;

    TupBool(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static TupBool getByIndex(int index) {
        for (TupBool value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
