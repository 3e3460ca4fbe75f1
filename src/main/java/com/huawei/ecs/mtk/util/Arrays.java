/*
 * Wraps java.util.Arrays to copy a byte range and to compare byte arrays element by element, where
 * two nulls are equal.
 */
package com.huawei.ecs.mtk.util;

/**
 * Byte array helpers.
 */
public final class Arrays
{
    private Arrays()
    {
    }

    public static byte[] copyOfRange(byte[] src, int from, int to)
    {
        return java.util.Arrays.copyOfRange(src, from, to);
    }

    public static boolean bytesEqual(byte[] a, byte[] b)
    {
        return java.util.Arrays.equals(a, b);
    }
}
