/*
 * Stores the iBeacon identity, ID and type exactly as given, with no checks. The fields are
 * protected and there are no getters, so only subclasses and this package read them.
 */
package com.ty.locationengine.ble;

/**
 * A beacon known to the location engine: its iBeacon identity, ID and type.
 */
public class TYBeacon {
	protected String uuid;
	protected int major;
	protected int minor;
	protected String beaconID;
	protected TYBeaconType type;

	public TYBeacon(String uuid, int major, int minor, String beaconID, TYBeaconType type) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.beaconID = beaconID;
		this.type = type;
	}
}
