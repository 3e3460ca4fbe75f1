package com.huawei.ecs.mip.common;

/**
 * Base of one-way notifies.
 */
public class NotifyMsg extends BaseMsg
{
    private static final long serialVersionUID = 2417806530127771862L;

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_NOTIFY;
    }
}
