package com.ty.locationengine.ble;

import com.ty.mapdata.TYLocalPoint;

/**
 * this class stores some extra properties for a public beacon
 * inherited from TYBeacon class
 * 
 */
public class TYPublicBeacon extends TYBeacon {
	private String roomID; 							///< room ID for this beacon
	/**
	 * Not set by the constructor; stays null until setLocation is called.
	 */
	private TYLocalPoint location;					///< physical location on the floor
	
	/**
	 * @param uuid
	 * @param major
	 * @param minor
	 * @param beaconID
	 * @param roomID
	 */
	public TYPublicBeacon(String uuid, int major, int minor, String beaconID,
			String roomID) {
		// Every instance is typed PUBLIC.
		super(uuid, major, minor, beaconID, TYBeaconType.PUBLIC);
		this.roomID = roomID;
	}
	
	/**
	 * Get this beacon's room ID
	 * @return roomID
	 */
	public String getRoomID() {
		return roomID;
	}

	/**
	 * Set this beacon's room ID
	 * @param rID
	 */
	public void setRoomID(String rID) {
		this.roomID = rID;
	}

	/**
	 * get this beacon's location in the real world
	 * @return TYLocalPoint
	 */
	public TYLocalPoint getLocation() {
		return location;
	}
	
	/**
	 * Set this beacon's location
	 * @param location
	 */
	public void setLocation(TYLocalPoint location) {
		this.location = location;
	}

	@Override
	public final String toString() {
		// Leaves out uuid, the IDs and the location.
		return "TYPublicBeacon [major=" + major + ", minor=" + minor
				+ ", type=" + type + "]";
	}
}
