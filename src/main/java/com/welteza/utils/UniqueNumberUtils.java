/*
 * Builds 18-digit ids from 12 digits of local time (yyMMddHHmmss) followed by a zero-padded random
 * number below one million, e.g. 000042.
 */
package com.welteza.utils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 唯一编号
 */
public class UniqueNumberUtils {
	private static final SecureRandom RANDOM = new SecureRandom();

	/** 18位：yyMMddHHmmss加6位随机数 **/
	public static String get18UniqueNumber() {
		return new SimpleDateFormat("yyMMddHHmmss").format(new Date())
				+ String.format("%06d", RANDOM.nextInt(1000000));
	}
}
