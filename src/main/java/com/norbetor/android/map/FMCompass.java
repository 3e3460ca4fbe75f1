/*
 * Holds a long handle, which stays zero unless one is passed to the constructor.
 */
package com.norbetor.android.map;

class FMCompass {
	long handle = 0;

	FMCompass() {
	}

	FMCompass(long handle) {
		this.handle = handle;
	}
}
