/*
 * Every instance reports MT_NOTIFY, which is the type MsgAll registers notifies under.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of one-way notifies.
 */
public class NotifyMsg extends BaseMsg
{
    private static final long serialVersionUID = 2417806530127771862L;

    public static final MsgType MSG_TYPE = MsgType.MT_NOTIFY;

    @Override
    public MsgType getMsgType()
    {
        return MSG_TYPE;
    }
}
