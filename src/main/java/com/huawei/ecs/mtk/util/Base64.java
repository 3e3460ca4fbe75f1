/*
 * Encodes bytes as standard Base64 with padding and no line breaks and decodes it leniently; null
 * stays null both ways.
 */
package com.huawei.ecs.mtk.util;

/**
 * Standard Base64 text of binary data.
 */
public final class Base64
{
    private Base64()
    {
    }

    public static String encode(byte[] data)
    {
        return (data == null) ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Returns null for null or malformed text. Blanks and line breaks are skipped.
     */
    public static byte[] decode(String s)
    {
        if (s == null)
            return null;
        try
        {
            // The MIME decoder ignores characters outside the Base64 alphabet; its
            // IllegalArgumentException for bad padding becomes null.
            return java.util.Base64.getMimeDecoder().decode(s);
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }
}
