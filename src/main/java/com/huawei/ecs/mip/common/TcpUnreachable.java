/*
 * Overrides both the type and the code itself, so MsgAll registers it under MT_NOTIFY and
 * CC_TcpUnreachable, which is 0x0003 in class 0.
 */
package com.huawei.ecs.mip.common;

/**
 * Link event the proxy delivers like a received notify: TCP unreachable.
 */
public class TcpUnreachable extends BaseMsg
{
    private static final long serialVersionUID = 2334984L;

    public static final CmdCode CMD_CODE = CmdCode.CC_TcpUnreachable;

    @Override
    public MsgType getMsgType()
    {
        return MsgType.MT_NOTIFY;
    }

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
