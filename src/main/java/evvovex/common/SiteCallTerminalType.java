/*
 * Maps how a booked site is reached, SIP 0, H.323 1, ISDN video 2, to a constant; these are not
 * Terminal's callType codes, so getByIndex(3) returns null.
 */
package evvovex.common;

/**
 * How the MCU reaches a booked site.
 */
public enum SiteCallTerminalType {
    CC_sip(0),
    CC_h323(1),
    CC_isdnVideo(2);

    private final int index;

    SiteCallTerminalType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static SiteCallTerminalType getByIndex(int index) {
        for (SiteCallTerminalType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
