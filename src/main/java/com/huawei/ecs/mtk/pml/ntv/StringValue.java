/*
 * Passes string values into and out of a Unit without conversion, giving a default on decode when
 * the unit holds no string.
 */
package com.huawei.ecs.mtk.pml.ntv;

/**
 * String values of a unit: stored as they are; quoting happens when the unit is encoded.
 */
public final class StringValue
{
    private StringValue()
    {
    }

    public static Unit encode(String v, Unit u)
    {
        return u.value(v);
    }

    /**
     * The unit's string, or the given default when it holds none.
     */
    public static String decode(Unit u, String defaultValue)
    {
        String s = u.valueString();
        return (s == null) ? defaultValue : s;
    }
}
