/*
 * Callback that asks the owner to reload, passing an int that selects which.
 */
package com.welteza.callback;

public interface ErrorClickListener {
	public void reload(int whichReload);
}
