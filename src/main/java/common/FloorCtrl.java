/*
 * Maps BFCP floor-control role codes to constants and back; getByIndex loops over values() on each
 * call and returns null for a code outside 0 to 2.
 */
package common;

/**
 * BFCP floor control role.
 */
public enum FloorCtrl {
    SEND_ONLY(0),
    RECEIVE_ONLY(1),
    SEND_AND_RECEIVE(2);

    private final int index;

    FloorCtrl(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static FloorCtrl getByIndex(int index) {
        for (FloorCtrl value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
