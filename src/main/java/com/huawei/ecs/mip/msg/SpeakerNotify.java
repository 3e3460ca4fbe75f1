/*
 * Binds the speaker-change command code to a field-less NotifyMsg subclass;
 * Proxy.registerProcessor or registerCallback reads its MsgId from a throwaway instance to route
 * received messages.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * The current speaker of a conference changed. The client registers the class; its content is not read here.
 */
public class SpeakerNotify extends NotifyMsg
{
    private static final long serialVersionUID = 6668062526259002153L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_SpeakerNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
