package com.huawei.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtil {
    public static final int ENCRYPT_START_16 = 8;
    public static final int ENCRYPT_END_16 = 24;
    public static final String SHA256 = "SHA-256";
    public static final StringBuilder ENCRYPTTYPE = new StringBuilder("").append("");
    private static final String HEX = "0123456789ABCDEF";

    /**
     * Compute encrypted data via MessageDigest instance of String md.
     * 
     * @param str
     * @param md
     * @return
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    public static byte[] encrypt(String str, String md) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return MessageDigest.getInstance(md).digest(str.getBytes());
    }

    /**
     * Get hex string of bytes array.
     * 
     * @param bts
     * @return
     */
    public static String bytesToHex(byte[] bts) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bts.length; i++) {
            sb.append(byteToHex(bts[i]));
        }
        return sb.toString();
    }

    /**
     * Get hex string of byte.
     * 
     * @param b
     * @return
     */
    public static String byteToHex(byte b) {
        return "" + HEX.charAt((b >> 4) & 0x0f) + HEX.charAt(b & 0x0f);
    }

    /**
     * Get a 16 character slice of the hex digest of the string.
     * 
     * @param str
     * @return
     */
    public static String get16Encrypt(String str) {
        String result = null;

        try {
            byte[] bytes = encrypt(str, ENCRYPTTYPE.toString());
            result = bytesToHex(bytes);
            if (result != null && result.length() > ENCRYPT_END_16) {
                result = result.substring(ENCRYPT_START_16, ENCRYPT_END_16);
            }
        } catch (NoSuchAlgorithmException e) {

        } catch (UnsupportedEncodingException e) {

        }

        return result;

    }
}
