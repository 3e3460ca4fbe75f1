/*
 * Callback that is invoked when the OK action of a robbed-order prompt is clicked.
 */
package com.welteza.callback;

public interface RobbedOrderClickListener {
	public void robbedOrderOKclick();
}
