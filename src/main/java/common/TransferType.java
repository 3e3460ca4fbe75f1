/*
 * Converts the BFCP transport code, 0 for UDP and 1 for TCP, to a constant and back, with null
 * from getByIndex for other codes.
 */
package common;

/**
 * Transport of the BFCP link.
 */
public enum TransferType {
    UDP(0),
    TCP(1);

    private final int index;

    TransferType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static TransferType getByIndex(int index) {
        for (TransferType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
