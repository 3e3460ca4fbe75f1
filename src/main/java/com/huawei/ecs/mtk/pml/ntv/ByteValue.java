/*
 * Converts between Byte values and their decimal PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Byte value.
 */
public final class ByteValue
{
    private ByteValue()
    {
    }

    public static String encode(Byte v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Byte decode(String s) throws CodecException
    {
        try
        {
            // Only -128 to 127 parse, so "200" fails; that failure, and null text, surface as a
            // CodecException.
            return Byte.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Byte: " + s);
        }
    }
}
