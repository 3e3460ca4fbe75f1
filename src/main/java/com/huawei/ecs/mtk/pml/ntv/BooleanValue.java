/*
 * Converts between Boolean values and their PML text; a null value encodes to null, and decoding
 * accepts either tag in any case.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.pml.PML;

/**
 * PML text of a Boolean value: true or false.
 */
public final class BooleanValue
{
    private BooleanValue()
    {
    }

    public static String encode(Boolean v)
    {
        return (v == null) ? null : (v ? PML.TRUE_TAG : PML.FALSE_TAG);
    }

    public static Boolean decode(String s) throws CodecException
    {
        // s must not be null, since trim() is called on it before any check; surrounding blanks
        // are ignored, so " TRUE " decodes to true.
        if (PML.TRUE_TAG.equalsIgnoreCase(s.trim()))
            return Boolean.TRUE;
        if (PML.FALSE_TAG.equalsIgnoreCase(s.trim()))
            return Boolean.FALSE;
        throw new CodecException("not a Boolean: " + s);
    }
}
