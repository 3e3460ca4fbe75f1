/*
 * Converts the release-reason code of conference message 9, normal 0, timeout 1, by chair 2, to a
 * constant; OnReleasedNotify receives it, and unknown codes give null from getByIndex.
 */
package evvovex.common;

/**
 * Why a conference was released (conference message 9).
 */
public enum ReleaseType {
    CC_RELEASE_NORMAL(0),
    CC_RELEASE_TIMEOUT(1),
    CC_RELEASE_BY_CHAIR(2),
    CC_RELEASE_BUTT(3);

    private final int index;

    ReleaseType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static ReleaseType getByIndex(int index) {
        for (ReleaseType value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
