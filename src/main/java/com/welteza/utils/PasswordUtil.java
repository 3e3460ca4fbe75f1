/*
 * Wraps DESEncryption for stored passwords, with the salt as key. A decryption failure becomes an
 * empty string, the same result as empty input.
 */
package com.welteza.utils;

/**
 * 密码本地加密存储（以固定盐做DES加解密）
 */
public class PasswordUtil {

	private static final String STATIC_SALT = "welteza";

	public static String getStaticSalt() {
		return STATIC_SALT;
	}

	public static String encrypt(String psd, String salt) {
		return DESEncryption.encrypt(psd, salt);
	}

	/** 无法解密时返回空串 **/
	public static String decrypt(String psd, String salt) {
		try {
			return DESEncryption.decrypt(psd, salt);
		} catch (java.io.IOException e) {
			return "";
		}
	}
}
