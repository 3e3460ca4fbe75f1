/*
 * Maps a conference server's IP-version code, 0 for IPv4 and 1 for IPv6, to constants and back; it
 * is a separate type from common.IpType despite the same codes.
 */
package evvovex.common;

/**
 * IP version of a conference server address.
 */
public enum IpVersion {
    CC_IP_V4(0),
    CC_IP_V6(1);

    private final int index;

    IpVersion(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static IpVersion getByIndex(int index) {
        for (IpVersion value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
