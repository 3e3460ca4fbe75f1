/*
 * Maps the native scene-mode codes 0 and 1 to constants and back: getIndex gives the code to send,
 * getByIndex turns a received code into a constant.
 */
package common;

/**
 * Video scene: 0 watching video, 1 video call.
 */
public enum AndroidSceneMode {
    WATCH_VIDEO(0),
    VIDEO_CALL(1);

    private final int index;

    AndroidSceneMode(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static AndroidSceneMode getByIndex(int index) {
        for (AndroidSceneMode value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
