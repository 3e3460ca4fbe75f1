/*
 * major and minor are set once in the constructor, and afterwards they are only read.
 */
package com.ty.locationengine.ibeacon;

/**
 * An iBeacon as scanned: its major and minor numbers.
 */
public class Beacon {
    private int major;
    private int minor;

    public Beacon(int major, int minor) {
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
