/*
 * Overrides both the type and the code itself, so MsgAll registers it under MT_NOTIFY and
 * CC_TcpConnected, which is 0x0001 in class 0.
 */
package com.huawei.ecs.mip.common;

/**
 * Link event the proxy delivers like a received notify: TCP connected.
 */
public class TcpConnected extends BaseMsg
{
    private static final long serialVersionUID = 334020920L;

    public static final CmdCode CMD_CODE = CmdCode.CC_TcpConnected;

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
