/*
 * Converts between Float values and their PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Float value.
 */
public final class FloatValue
{
    private FloatValue()
    {
    }

    public static String encode(Float v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Float decode(String s) throws CodecException
    {
        try
        {
            // Anything Float.valueOf reads passes, including "1e3"; null or bad text becomes a
            // CodecException.
            return Float.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Float: " + s);
        }
    }
}
