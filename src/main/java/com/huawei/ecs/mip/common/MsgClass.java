/*
 * Maps a command code's high byte to a constant; get scans values() and returns MC_Unknown for any
 * unlisted byte, such as 5.
 */
package com.huawei.ecs.mip.common;

/**
 * Group of a command code: its high byte.
 */
public enum MsgClass
{
    /**
     * Values 0 to 4 are the high bytes used in CmdCode.
     */
    MC_Unknown(0), MC_InstanceMessage(1), MC_Conference(2), MC_NotifyMessage(3), MC_PersonalInformation(4);

    private final int value_;

    MsgClass(int value)
    {
        value_ = value;
    }

    public int value()
    {
        return value_;
    }

    public static MsgClass get(int value)
    {
        for (MsgClass c : values())
        {
            if (c.value_ == value)
                return c;
        }
        return MC_Unknown;
    }
}
