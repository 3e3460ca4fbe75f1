/*
 * Static helpers that keep no state. They give null-tolerant equality that compares byte and int
 * arrays by content, lengths that count null as zero, an emptiness test, and fixed-width
 * upper-case hex formatting.
 */
package com.huawei.ecs.mtk.util;

/**
 * Small helpers shared by the codecs and the logger.
 */
public final class Util
{
    private Util()
    {
    }

    /**
     * Null-safe equality: two nulls are equal, arrays are compared by content.
     */
    public static boolean objectEquals(Object a, Object b)
    {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        // Arrays of other element types, or a byte[] against an int[], fall through to equals and
        // so compare by identity.
        if (a instanceof byte[] && b instanceof byte[])
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        if (a instanceof int[] && b instanceof int[])
            return java.util.Arrays.equals((int[]) a, (int[]) b);
        return a.equals(b);
    }

    public static int size(String s)
    {
        return (s == null) ? 0 : s.length();
    }

    public static int size(byte[] b)
    {
        return (b == null) ? 0 : b.length;
    }

    public static boolean empty(String s)
    {
        return s == null || s.length() == 0;
    }

    /**
     * Upper-case hex text of the lowest numBytes bytes of v, two digits per byte.
     */
    public static String int2hexstr(int v, int numBytes)
    {
        StringBuilder sb = new StringBuilder(numBytes * 2);
        // Walks from the most significant requested byte down, so int2hexstr(0x1A2B, 2) gives
        // "1A2B": i=1 yields 0x1A, then i=0 yields 0x2B. A numBytes of 0 gives the empty string.
        for (int i = numBytes - 1; i >= 0; --i)
        {
            int b = (v >>> (i * 8)) & 0xff;
            // forDigit gives lower-case letters for 10 to 15, hence toUpperCase.
            sb.append(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }
}
