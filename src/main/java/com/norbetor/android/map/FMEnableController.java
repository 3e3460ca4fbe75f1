/*
 * Empty base for the enable controllers; only subclasses and this package may construct it.
 */
package com.norbetor.android.map;

public class FMEnableController {
	protected FMEnableController() {
	}
}
