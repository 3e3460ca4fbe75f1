/*
 * Every instance reports MT_ACK from getMsgType, which is the type MsgAll registers acks under.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of replies to requests.
 */
public class AckMsg extends BaseMsg
{
    private static final long serialVersionUID = 3608914562073418275L;

    public static final MsgType MSG_TYPE = MsgType.MT_ACK;

    @Override
    public MsgType getMsgType()
    {
        return MSG_TYPE;
    }
}
