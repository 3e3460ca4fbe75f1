/*
 * Overrides both the type and the code itself, so MsgAll registers it under MT_NOTIFY and
 * CC_TcpClosed, which is 0x0002 in class 0.
 */
package com.huawei.ecs.mip.common;

/**
 * Link event the proxy delivers like a received notify: TCP closed.
 */
public class TcpClosed extends BaseMsg
{
    private static final long serialVersionUID = 785266955L;

    public static final CmdCode CMD_CODE = CmdCode.CC_TcpClosed;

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
