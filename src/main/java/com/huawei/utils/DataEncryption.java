package com.huawei.utils;

import com.huawei.ecs.mip.proxy.Proxy;
import com.huawei.ecs.mtk.util.AES;

public final class DataEncryption {

    private DataEncryption() {
    }

    // encryption key
    public static final String ENCRYPT_KEY = "";
    // encryption vector
    public static final String ENCRYPT_VECTOR = "";

    public static final String SHA256_ALGORITHM = "";

    private static final String ENC = "";

    /**
     * Encrypt Data with Key
     * 
     * @param sourceData
     * @param key
     * @return encrypted data.
     * @deprecated
     */
    @Deprecated
    public static byte[] encrypt(String sourceData, String key) {

        byte[] szBuffer = null;
        byte[] bKey = null;
        byte[] bSourceData = null;
        int k = 0;
        try {
            bKey = key.getBytes();
            bSourceData = sourceData.getBytes(ENC);
            szBuffer = new byte[bSourceData.length];

            for (int i = 0; i < bSourceData.length; i++) {
                szBuffer[i] = (byte) (bSourceData[i] ^ bKey[k]);
                k++;
                k %= bKey.length;
            }
        } catch (Exception e) {
        }
        return szBuffer;
    }

    /**
     * Decrypt Data with Key
     * 
     * @param encryptData
     * @param key
     * @return decrypted data.
     * @deprecated
     */
    @Deprecated
    public static String unEncrypt(byte[] encryptData, String key) {
        byte[] bKey = key.getBytes();
        byte[] szBuffer = new byte[encryptData.length];
        int k = 0;
        for (int i = 0; i < encryptData.length; i++) {
            szBuffer[i] = (byte) (encryptData[i] ^ bKey[k]);
            k++;
            k %= bKey.length;
        }
        String context = null;
        try {
            context = new String(szBuffer, ENC);
        } catch (Exception e) {
        }
        return context;
    }

    /**
     * Encrypt Data
     * 
     * @param sourceData
     * @return encrypted data.
     * @deprecated
     */
    @Deprecated
    public static byte[] encrypt(String sourceData) {
        byte[] buf = null;
        try {
            byte[] key_bytes = ENCRYPT_KEY.getBytes();
            byte[] vector = ENCRYPT_VECTOR.getBytes();
            AES aes = new AES(key_bytes, vector);
            buf = aes.encrypt(sourceData.getBytes());
        } catch (Exception e) {
        }
        return buf;
    }

    /**
     * Decrypt Data
     * 
     * @param encryptData
     * @return decrypted data.
     * @deprecated
     */
    @Deprecated
    public static String unEncrypt(byte[] encryptData) {
        byte[] decryptData = null;
        try {
            byte[] key_bytes = ENCRYPT_KEY.getBytes();
            byte[] vector = ENCRYPT_VECTOR.getBytes();
            AES aes = new AES(key_bytes, vector);
            decryptData = aes.decrypt(encryptData);
        } catch (Exception e) {
        }
        String rtn = null;
        try {
            rtn = new String(decryptData, 0, AES.getValidSize(decryptData));
        } catch (Exception e) {
        }
        return rtn;
    }

    /**
     * Encrypt data with specific key and vector.
     * 
     * @param key
     * @param vector
     * @param data
     *            to be encrypted.
     * @return encrypted data.
     */
    public static byte[] aesEncrypt(String key, String vector, byte[] data) {
        byte[] result = null;
        if (data == null || StringUtil.isStringEmpty(key)) {
            return result;
        }

        try {
            byte[] key_bytes = key.getBytes();
            byte[] vector_bytes = vector.getBytes();
            AES aes = new AES(key_bytes, vector_bytes);
            result = aes.encrypt(data);
        } catch (Exception e) {
            // do nothing.
        }
        return result;
    }

    /**
     * Decrypt data with specific key and vector.
     * 
     * @param key
     * @param vector
     * @param data
     *            to be decrypted.
     * @return decrypted data.
     */
    public static String aesUnEncrypt(String key, String vector, byte[] data) {
        if (key == null || vector == null || data == null) {
            return null;
        }
        try {
            byte[] key_bytes = key.getBytes();
            byte[] vector_bytes = vector.getBytes();
            AES aes = new AES(key_bytes, vector_bytes);
            byte[] decryptData = aes.decrypt(data);
            return new String(decryptData, 0, AES.getValidSize(decryptData));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypt data with specific key given and predefined vector.
     * 
     * @param key
     * @param data
     * @return encrypted data.
     */
    public static String aesEncrypt(String key, String data) {
        if (data != null) {
            byte[] data_encrypt = aesEncrypt(key, ENCRYPT_VECTOR, data.getBytes());
            if (data_encrypt != null) {
                data = com.huawei.ecs.mtk.util.Base64.encode(data_encrypt);
            }
        }
        return data;
    }

    /**
     * Decrypt data with specific key given and predefined vector.
     * 
     * @param key
     * @param data
     * @return decrypted data.
     */
    public static String aesUnEncrypt(String key, String data) {
        if (data != null) {
            String data_str = aesUnEncrypt(key, ENCRYPT_VECTOR, com.huawei.ecs.mtk.util.Base64.decode(data));
            if (data_str != null) {
                data = data_str;
            }
        }
        return data;
    }

    /**
     * Set crypt type and keys.
     * 
     * @param type
     * @param sessionID
     */
    public static void setEncryptType(int type, String sessionID) {
        if (sessionID != null) {
            String key = sessionID;
            key = key + StringUtil.getSecureRandomString(16);
            try {
                Proxy.setCryptType(type, key.getBytes(), sessionID.getBytes());
            } catch (Exception e) {
            }
        }

    }

    /**
     * Combine simNum via 16 encrypt type.
     * 
     * @return
     */
    private static String getKey() {
        // serialNumber maybe is null
        return EncryptUtil.get16Encrypt(DeviceManager.getSerialNum() + "");
    }

    /**
     * Encrypt data with simInfo info get from system.
     * 
     * @param data
     * @return
     */
    public static String encryptWithSerialNum(String data) {
        return !StringUtil.isStringEmpty(data) ? DataEncryption.aesEncrypt(getKey(), data) : data;
    }

    /**
     * Decrypt data with simInfo info get from system.
     * 
     * @param data
     * @return
     */
    public static String unEncryptWithSerialNum(String data) {
        return !StringUtil.isStringEmpty(data) ? DataEncryption.aesUnEncrypt(getKey(), data) : data;
    }

}
