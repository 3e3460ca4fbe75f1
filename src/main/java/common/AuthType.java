/*
 * Converts a SIP account's authorisation code between int and enum; getByIndex scans values() and
 * returns null outside 0 to 2, and switching on that null throws NullPointerException.
 */
package common;

/**
 * Authorisation type a SIP account reports (message 128).
 */
public enum AuthType {
    CALL_E_AUTH_TYPE_NONE(0),
    CALL_E_AUTH_TYPE_AD(1),
    CALL_E_AUTH_TYPE_BUTT(2);

    private final int index;

    AuthType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static AuthType getByIndex(int index) {
        for (AuthType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
