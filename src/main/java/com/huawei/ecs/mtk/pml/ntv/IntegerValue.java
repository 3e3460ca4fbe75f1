/*
 * Converts between Integer values and their decimal PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Integer value.
 */
public final class IntegerValue
{
    private IntegerValue()
    {
    }

    public static String encode(Integer v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Integer decode(String s) throws CodecException
    {
        try
        {
            // Text beyond the int range, such as "2147483648", fails like null or bad text and
            // becomes a CodecException.
            return Integer.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Integer: " + s);
        }
    }
}
