/*
 * Converts a SIP account's transport code, UDP 0, TCP 1, TLS 2, to a constant and back; getByIndex
 * is a linear scan of values() that returns null for an unknown code.
 */
package common;

/**
 * Transport of a SIP account.
 */
public enum ProtocolType {
    CALL_E_PROTOCOL_TYPE_UDP(0),
    CALL_E_PROTOCOL_TYPE_TCP(1),
    CALL_E_PROTOCOL_TYPE_TLS(2),
    CALL_E_PROTOCOL_TYPE_BUTT(3);

    private final int index;

    ProtocolType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static ProtocolType getByIndex(int index) {
        for (ProtocolType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
