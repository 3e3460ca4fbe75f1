/*
 * Binds the temporary-group message command code to a field-less NotifyMsg subclass so
 * Proxy.registerProcessor or registerCallback can key received messages by its MsgId.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * Message of a temporary group. The client registers the class; its content is not read here.
 */
public class TempGroupMsgNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5809355792684156340L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_TempGroupMsgNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
