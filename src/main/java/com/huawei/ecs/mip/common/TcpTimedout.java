/*
 * Overrides both the type and the code itself, so MsgAll registers it under MT_NOTIFY and
 * CC_TcpTimedout, which is 0x0004 in class 0.
 */
package com.huawei.ecs.mip.common;

/**
 * Link event the proxy delivers like a received notify: TCP timedout.
 */
public class TcpTimedout extends BaseMsg
{
    private static final long serialVersionUID = 539073093L;

    public static final CmdCode CMD_CODE = CmdCode.CC_TcpTimedout;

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
