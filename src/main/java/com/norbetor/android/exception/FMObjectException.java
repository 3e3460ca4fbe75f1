/*
 * Checked exception whose message is the class's simple name, a colon, then the detail.
 */
package com.norbetor.android.exception;

public class FMObjectException extends Exception{

	public FMObjectException(Class obj, String detailMsg) {
		super(obj.getSimpleName()+": "+detailMsg);
	}

}
