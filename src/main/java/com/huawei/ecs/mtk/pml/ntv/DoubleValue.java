/*
 * Converts between Double values and their PML text, with null encoding to null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Double value.
 */
public final class DoubleValue
{
    private DoubleValue()
    {
    }

    public static String encode(Double v)
    {
        return (v == null) ? null : v.toString();
    }

    public static Double decode(String s) throws CodecException
    {
        try
        {
            // Anything Double.valueOf reads passes, including "NaN" and "1e3"; null or bad text
            // becomes a CodecException.
            return Double.valueOf(s.trim());
        }
        catch (RuntimeException e)
        {
            throw new CodecException("not a Double: " + s);
        }
    }
}
