// Stand-in for the BRT beacon SDK's beacon record: the ids a ranged beacon carries.
package com.brtbeacon.sdk;

public class BRTBeacon {
    private final int major;
    private final int minor;

    public BRTBeacon(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
