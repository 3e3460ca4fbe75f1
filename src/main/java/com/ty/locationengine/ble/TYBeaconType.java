/*
 * Has a single value, so every typed beacon is PUBLIC.
 */
package com.ty.locationengine.ble;

/**
 * What a beacon is used for.
 */
public enum TYBeaconType {
	PUBLIC
}
