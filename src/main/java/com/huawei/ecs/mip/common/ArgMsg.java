package com.huawei.ecs.mip.common;

/**
 * Base of requests.
 */
public class ArgMsg extends BaseMsg
{
    private static final long serialVersionUID = 1693476301152806409L;

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_ARG;
    }
}
