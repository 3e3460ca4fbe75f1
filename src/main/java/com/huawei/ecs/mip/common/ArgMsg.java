/*
 * Every instance reports MT_ARG from getMsgType, which is the type MsgAll registers requests
 * under.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of requests.
 */
public class ArgMsg extends BaseMsg
{
    private static final long serialVersionUID = 1693476301152806409L;

    public static final MsgType MSG_TYPE = MsgType.MT_ARG;

    @Override
    public MsgType getMsgType()
    {
        return MSG_TYPE;
    }
}
