/*
 * Callback for a year and month picker that either confirms both values or cancels.
 */
package com.welteza.callback;

public interface SelectListener {
	void okClick(int SelectYear,int SelectMonth);//确定年月按钮
	void cancelClick();//取消按钮
}
