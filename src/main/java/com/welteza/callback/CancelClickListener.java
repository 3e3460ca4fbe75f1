/*
 * Single-method callback that is invoked when a cancel action is clicked.
 */
package com.welteza.callback;

public interface CancelClickListener {
	public void cancelclick();
}
