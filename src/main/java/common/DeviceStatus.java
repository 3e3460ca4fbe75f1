/*
 * Maps the device-state code of message 127 to a constant; codes 1 to 3 name which media device
 * failed, 0 is the normal state, and getByIndex returns null for any code above 4 or below 0.
 */
package common;

/**
 * Media device state the native layer reports (message 127).
 */
public enum DeviceStatus {
    CALL_E_DEVICE_NORMAL(0),
    CALL_E_DEVICE_CAMERA_FAILED(1),
    CALL_E_DEVICE_MIC_FAILED(2),
    CALL_E_DEVICE_SPEAKER_FAILED(3),
    CALL_E_DEVICE_BUTT(4);

    private final int index;

    DeviceStatus(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the constant with the given index, or null when none has it.
     */
    public static DeviceStatus getByIndex(int index) {
        for (DeviceStatus value : values()) {
            if (value.index == index) {
                return value;
            }
        }
        return null;
    }
}
