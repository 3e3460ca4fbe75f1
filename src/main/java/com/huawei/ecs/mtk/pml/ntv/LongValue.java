/*
 * Converts between Long values and their decimal PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Long value.
 */
public final class LongValue
{
    private LongValue()
    {
    }

    public static String encode(Long v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Long decode(String s) throws CodecException
    {
        try
        {
            // A suffix as in "12L" is not accepted; such text, null or an overflow becomes a
            // CodecException.
            return Long.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Long: " + s);
        }
    }
}
