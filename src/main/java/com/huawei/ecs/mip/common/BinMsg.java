/*
 * Holds a sender tag and a byte array, with plain getters and setters.
 */
package com.huawei.ecs.mip.common;

/**
 * A message carrying raw bytes from a sender.
 */
public class BinMsg extends BaseMsg
{
    private static final long serialVersionUID = 4178650023562114101L;

    /**
     * Starts as ST_UNKNOWN rather than null, so getSender has a value before setSender runs.
     */
    private SenderType sender_ = SenderType.ST_UNKNOWN;

    /**
     * Stored and returned as given, not copied, so the caller and this message share the array.
     */
    private byte[] data_;

    public SenderType getSender()
    {
        return sender_;
    }

    public void setSender(SenderType sender)
    {
        sender_ = sender;
    }

    public byte[] getData()
    {
        return data_;
    }

    public void setData(byte[] data)
    {
        data_ = data;
    }
}
