/*
 * Maps a booked conference's audio-protocol code to a constant and back: codes 0 to 2 name a
 * codec, 3 is CC_AUDIO_PROTOCOL_BUTT, and getByIndex gives null for any other code.
 */
package evvovex.common;

/**
 * Audio protocol of a booked conference; BUTT leaves it to the MCU.
 */
public enum AudioProtocol {
    CC_AUDIO_PROTOCOL_G711A(0),
    CC_AUDIO_PROTOCOL_G711U(1),
    CC_AUDIO_PROTOCOL_G722(2),
    CC_AUDIO_PROTOCOL_BUTT(3);

    private final int index;

    AudioProtocol(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static AudioProtocol getByIndex(int index) {
        for (AudioProtocol value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
