/*
 * Regex checks on input: isLetterDigit accepts one or more ASCII letters or digits, and checkPsw
 * also requires at least one of each and 8 to 20 characters.
 */
package com.welteza.utils;

/**
 * 输入格式校验
 */
public class VerifyUtils {

	/** 只由字母和数字组成（非空） **/
	public static boolean isLetterDigit(String str) {
		return str != null && str.matches("^[a-zA-Z0-9]+$");
	}

	/** 同时含字母和数字，8到20位 **/
	public static boolean checkPsw(String str) {
		return str != null && str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[a-zA-Z0-9]{8,20}$");
	}
}
