/*
 * Encrypts and decrypts byte arrays with AES in CBC mode under a key and vector fixed at
 * construction. Encryption zero-pads to whole blocks itself because the cipher runs without
 * padding. A new Cipher is made for each call, so one AES object can serve repeated calls.
 */
package com.huawei.ecs.mtk.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with zero padding. Key and vector are cut or zero-filled to 16 bytes.
 * Decrypted data keeps its zero padding; getValidSize gives the length without it.
 */
public class AES
{
    private static final int BLOCK = 16;

    private final SecretKeySpec key_;

    private final IvParameterSpec iv_;

    public AES(byte[] key, byte[] iv)
    {
        key_ = new SecretKeySpec(fit(key), "AES");
        iv_ = new IvParameterSpec(fit(iv));
    }

    private static byte[] fit(byte[] b)
    {
        // Null or short input is zero-filled and bytes past 16 are ignored, so key and vector are
        // always 16 bytes.
        byte[] r = new byte[BLOCK];
        if (b != null)
            System.arraycopy(b, 0, r, 0, Math.min(b.length, BLOCK));
        return r;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException
    {
        // Rounds the length up to a multiple of 16, e.g. 20 bytes become 32, 32 stays 32 and empty
        // data stays empty.
        int len = (data.length + BLOCK - 1) / BLOCK * BLOCK;
        byte[] padded = java.util.Arrays.copyOf(data, len);
        return cipher(Cipher.ENCRYPT_MODE).doFinal(padded);
    }

    /**
     * Input whose length is not a multiple of 16 throws.
     */
    public byte[] decrypt(byte[] data) throws GeneralSecurityException
    {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    private Cipher cipher(int mode) throws GeneralSecurityException
    {
        Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
        c.init(mode, key_, iv_);
        return c;
    }

    /**
     * Length of data without its trailing zero bytes.
     */
    public static int getValidSize(byte[] data)
    {
        int n = data.length;
        // Zero bytes that belong to the data are cut too, e.g. {1, 0, 0} gives 1.
        while (n > 0 && data[n - 1] == 0)
            --n;
        return n;
    }
}
