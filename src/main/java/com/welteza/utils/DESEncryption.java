/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as unwrapped Base64. Both directions build their cipher through the same key
 * derivation. Decrypting therefore needs a key whose first eight UTF-8 bytes match the ones used
 * to encrypt.
 */
package com.welteza.utils;

import android.util.Base64;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密（本地保存密码用），密文为Base64
 */
public class DESEncryption {

	private static Cipher cipher(int mode, String key) throws Exception {
		// The key is the first eight UTF-8 bytes of key: "abc" gives three bytes followed by five
		// zeros, and longer keys are cut to eight bytes.
		byte[] k = new byte[8];
		byte[] kb = key.getBytes("UTF-8");
		System.arraycopy(kb, 0, k, 0, Math.min(8, kb.length));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
		return cipher;
	}

	public static String encrypt(String data, String key) {
		// A null input encrypts to the empty string, and so does any encryption failure.
		if (data == null) {
			return "";
		}
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String decrypt(String data, String key) throws IOException {
		// Null, blank or the text "null" in any casing (per StringUtil.isNull) decrypts to an
		// empty string without building a cipher.
		if (StringUtil.isNull(data)) {
			return "";
		}
		try {
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			// Bad Base64, a wrong key or bad padding all come out as an IOException that wraps the
			// cause.
			throw new IOException("密文无法解密", e);
		}
	}
}
