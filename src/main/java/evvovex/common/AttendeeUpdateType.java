/*
 * Converts the site-change code of conference message 6 to a constant: add 0, delete 1, join 2,
 * leave 3, mute 4, name 5; getByIndex returns null outside 0 to 6, and OnAttendeeUpdateNotify
 * receives this type.
 */
package evvovex.common;

/**
 * How a conference site changed (conference message 6).
 */
public enum AttendeeUpdateType {
    CC_ATTENDEE_UPDATE_ADD(0),
    CC_ATTENDEE_UPDATE_DEL(1),
    CC_ATTENDEE_UPDATE_JOIN(2),
    CC_ATTENDEE_UPDATE_LEAVE(3),
    CC_ATTENDEE_UPDATE_MUTE(4),
    CC_ATTENDEE_UPDATE_NAME(5),
    CC_ATTENDEE_UPDATE_BUTT(6);

    private final int index;

    AttendeeUpdateType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static AttendeeUpdateType getByIndex(int index) {
        for (AttendeeUpdateType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
