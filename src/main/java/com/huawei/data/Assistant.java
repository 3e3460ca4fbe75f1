/*
 * Splits a comma-separated source string into at most six positional slots and returns each slot
 * through its own getter. isValidate requires slots 0 and 2 to be non-empty.
 */
package com.huawei.data;

import com.huawei.utils.StringUtil;

public class Assistant
{
    private String[] strs;

    private final static int MAX_SIZE = 6;

    public Assistant(String source)
    {
        if (StringUtil.isStringEmpty(source))
        {
            // Empty input is rejected here, so split below always runs on a non-empty string.
            throw new IllegalArgumentException("source is null!");
        }

        strs = new String[MAX_SIZE];

        String[] sources = source.split(",");

        // Pieces after the sixth are dropped, and missing ones stay null. String.split also drops
        // trailing empty pieces, so "a,b,," gives two pieces and getNativeName onward return "b"
        // then null.
        int length = sources.length > MAX_SIZE ? MAX_SIZE : sources.length;

        for (int i = 0; i < length; i++)
        {
            strs[i] = sources[i];
        }

    }

    public boolean isValidate()
    {
        return StringUtil.isNotEmpty(getName())
                && StringUtil.isNotEmpty(geteSpaceNumber());
    }

    public String getName()
    {
        return strs[0];
    }

    public String getNativeName()
    {
        return strs[1];
    }

    public String geteSpaceNumber()
    {
        return strs[2];
    }

    public String getStuffNo()
    {
        return strs[3];
    }

    public String getBindNum()
    {
        return strs[4];
    }

    public String getSex()
    {
        return strs[5];
    }

}
