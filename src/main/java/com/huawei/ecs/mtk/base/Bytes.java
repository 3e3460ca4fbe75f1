/*
 * Value wrapper around bytes taken from an istr, with content-based equals and hashCode so equal
 * contents compare and hash alike.
 */
package com.huawei.ecs.mtk.base;

/**
 * An owned copy of a byte range, as a codec value.
 */
public class Bytes
{
    private byte[] data_;

    public Bytes(istr s)
    {
        assign(s);
    }

    public void assign(istr s)
    {
        data_ = (s == null) ? new byte[0] : s.getBytes();
    }

    public istr str()
    {
        return new istr(data_);
    }

    public byte[] getBytes()
    {
        // Returns the held array itself, so changing it changes equality and the hash.
        return data_;
    }

    @Override
    public boolean equals(Object o)
    {
        return (o instanceof Bytes) && java.util.Arrays.equals(data_, ((Bytes) o).data_);
    }

    @Override
    public int hashCode()
    {
        return java.util.Arrays.hashCode(data_);
    }
}
