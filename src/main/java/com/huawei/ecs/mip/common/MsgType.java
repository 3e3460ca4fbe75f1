/*
 * Maps a type number to a constant; get returns MT_UNKNOWN for any number other than 1 to 3, and
 * MsgId reads the number from value >> 16.
 */
package com.huawei.ecs.mip.common;

/**
 * Kind of a message: request (ARG), its reply (ACK) or a one-way NOTIFY.
 */
public enum MsgType
{
    MT_UNKNOWN(0), MT_ARG(1), MT_ACK(2), MT_NOTIFY(3);

    private final int value_;

    MsgType(int value)
    {
        value_ = value;
    }

    public int value()
    {
        return value_;
    }

    public static MsgType get(int value)
    {
        for (MsgType t : values())
        {
            if (t.value_ == value)
                return t;
        }
        return MT_UNKNOWN;
    }
}
