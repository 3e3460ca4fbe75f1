/*
 * Converts binary data, as Bytes or a raw array, to and from its Base64 PML text; null encodes to
 * null.
 */
package com.huawei.ecs.mtk.pml.ntv;

import com.huawei.ecs.mtk.base.Bytes;
import com.huawei.ecs.mtk.base.istr;
import com.huawei.ecs.mtk.pml.CodecException;
import com.huawei.ecs.mtk.util.Base64;

/**
 * PML text of binary data: Base64.
 */
public final class BytesValue
{
    private BytesValue()
    {
    }

    public static String encode(Bytes v)
    {
        return (v == null) ? null : encode(v.getBytes());
    }

    public static String encode(byte[] v)
    {
        return (v == null) ? null : Base64.encode(v);
    }

    public static Bytes decode(String s) throws CodecException
    {
        // Base64.decode returns null for null or malformed text, which is turned into a
        // CodecException here; blanks and line breaks in the text are skipped.
        byte[] b = Base64.decode(s);
        if (b == null)
            throw new CodecException("not Base64: " + s);
        return new Bytes(new istr(b));
    }
}
