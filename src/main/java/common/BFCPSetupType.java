/*
 * Turns BFCP setup-role codes into constants and back; the index is a separate field, so
 * reordering the constants leaves the codes 0, 1 and 2 unchanged.
 */
package common;

/**
 * BFCP connection setup role.
 */
public enum BFCPSetupType {
    ACTIVE(0),
    PASSIVE(1),
    ACTIVEANDPASSITIVE(2);

    private final int index;

    BFCPSetupType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static BFCPSetupType getByIndex(int index) {
        for (BFCPSetupType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
