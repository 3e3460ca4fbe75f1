/*
 * Has only static members; encrypt and unEncrypt both pass DataEncryption.ENCRYPT_KEY, so text
 * made by encrypt is read back with unEncrypt.
 */
package com.huawei.dao;

import com.huawei.utils.DataEncryption;

/**
 * Encryption of the values the call layer stores (database columns, the SIP password): AES with
 * DataEncryption's key, Base64 text.
 */
public final class DbEncryption {
    private DbEncryption() {
    }

    public static String encrypt(String data) {
        return DataEncryption.aesEncrypt(DataEncryption.ENCRYPT_KEY, data);
    }

    public static String unEncrypt(String data) {
        return DataEncryption.aesUnEncrypt(DataEncryption.ENCRYPT_KEY, data);
    }
}
