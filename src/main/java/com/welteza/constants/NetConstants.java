/*
 * Values for reading JSON replies: success and failure flags, result codes 0, 1 and -1, and a
 * fallback message for when no data arrives.
 */
package com.welteza.constants;

/**
 * 返回json常量
 */
public class NetConstants {
	public static final boolean SUCCESS = true;
	public static final boolean FALSE = false;
	/** 返回的结果码 **/
	public static final int RESULTCODE_SUCCESS = 0;
	public static final int RESULTCODE_ONE = 1;
	/** -1错误 **/
	public static final int RESULTCODE_FAIL = -1;
	public static final String NO_DATA = "未获取到数据";

}
