/*
 * Converts between a Character and PML text holding just that character, with null encoding to
 * null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.pml.CodecException;

/**
 * PML text of a Character value: the character itself.
 */
public final class CharacterValue
{
    private CharacterValue()
    {
    }

    public static String encode(Character v)
    {
        return (v == null) ? null : String.valueOf(v.charValue());
    }

    public static Character decode(String s) throws CodecException
    {
        // Exactly one character is accepted and nothing is trimmed, so " a" fails; s must not be
        // null.
        if (s.length() != 1)
            throw new CodecException("not a Character: " + s);
        return s.charAt(0);
    }
}
