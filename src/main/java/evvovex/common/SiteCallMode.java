/*
 * Converts the code for when booked sites are called, 0 immediately and 1 manually, to a constant
 * and back, with null for unknown codes.
 */
package evvovex.common;

/**
 * When the MCU calls the booked sites.
 */
public enum SiteCallMode {
    IMMEDIATE(0),
    MANUAL(1);

    private final int index;

    SiteCallMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static SiteCallMode getByIndex(int index) {
        for (SiteCallMode value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
