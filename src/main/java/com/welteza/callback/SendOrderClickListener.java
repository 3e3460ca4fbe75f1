/*
 * Single-method callback that runs after the OK click and carries a message type string.
 */
package com.welteza.callback;

public interface SendOrderClickListener {
	/**
	 * 点击确定后的回调。
	 */
	public void sendOrderOKclick(String msgType);
}
