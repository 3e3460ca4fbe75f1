/*
 * Maps the IP-version code of the call library, 0 for IPv4 and 1 for IPv6, to constants and back;
 * other codes give null.
 */
package common;

/**
 * IP version of an address.
 */
public enum IpType {
    CALL_E_IP_V4(0),
    CALL_E_IP_V6(1);

    private final int index;

    IpType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static IpType getByIndex(int index) {
        for (IpType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
