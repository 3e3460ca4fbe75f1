/*
 * Converts between Short values and their decimal PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Short value.
 */
public final class ShortValue
{
    private ShortValue()
    {
    }

    public static String encode(Short v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Short decode(String s) throws CodecException
    {
        try
        {
            // Only -32768 to 32767 parse, so "40000" fails; that failure, and null text, surface
            // as a CodecException.
            return Short.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Short: " + s);
        }
    }
}
