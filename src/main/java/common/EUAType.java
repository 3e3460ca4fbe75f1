/*
 * Converts the address-book kind code of message 122 to a constant, FTP for 0 and LDAP for 1;
 * getByIndex returns null instead of throwing when a code is unknown.
 */
package common;

/**
 * Kind of enterprise address book the server announces (message 122).
 */
public enum EUAType {
    CALL_E_EUA_TYPE_FTP(0),
    CALL_E_EUA_TYPE_LDAP(1),
    CALL_E_EUA_TYPE_BUTT(2);

    private final int index;

    EUAType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static EUAType getByIndex(int index) {
        for (EUAType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
