/*
 * Packs a MsgType and a CmdCode into one int, which MsgFactory uses as its key, and unpacks that
 * int again.
 */
package com.huawei.ecs.mip.common;

/**
 * Identity of a message class: type in bits 16-23, command code in the low 16 bits.
 */
public class MsgId
{
    private final int value_;

    public MsgId(int value)
    {
        value_ = value;
    }

    public MsgId(MsgType type, CmdCode code)
    {
        // For example, MT_ACK (2) with CC_Login (0x0102) gives (2 << 16) | 0x0102 = 0x20102.
        this((type.value() << 16) | code.value());
    }

    public int getValue()
    {
        return value_;
    }

    public MsgType getMsgType()
    {
        return MsgType.get(value_ >> 16);
    }

    public CmdCode getCmdCode()
    {
        return CmdCode.get(value_ & 0xffff);
    }

    public MsgClass getMsgClass()
    {
        // The class is the command code's high byte: for 0x0102, 0x0102 >> 8 = 1, which is
        // MC_InstanceMessage.
        return MsgClass.get((value_ & 0xffff) >> 8);
    }

    @Override
    public boolean equals(Object o)
    {
        // equals and hashCode use only value_, so ids built by either constructor compare equal.
        return (o instanceof MsgId) && ((MsgId) o).value_ == value_;
    }

    @Override
    public int hashCode()
    {
        return value_;
    }

    @Override
    public String toString()
    {
        return getMsgType() + "." + getCmdCode();
    }
}
