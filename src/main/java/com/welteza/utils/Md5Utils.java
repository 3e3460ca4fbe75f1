/*
 * Hashes strings with MD5 into 32 lowercase hex characters. The two-argument form treats a null
 * part as empty and hashes the login name followed by the password.
 */
package com.welteza.utils;

import java.security.MessageDigest;

/**
 * MD5摘要：登录名作盐，密码摘要为 md5(登录名 + 密码) 的小写十六进制
 */
public class Md5Utils {

	public static String md5(String loginName, String password) {
		return md5((loginName == null ? "" : loginName) + (password == null ? "" : password));
	}

	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff makes a negative byte print as two hex digits rather than a
				// sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
