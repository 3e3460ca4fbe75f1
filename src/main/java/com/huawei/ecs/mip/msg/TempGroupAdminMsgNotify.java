/*
 * Binds the temporary-group admin command code to a field-less NotifyMsg subclass, giving
 * Proxy.registerProcessor or registerCallback a MsgId to decode and route received messages by.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * Administration message of a temporary group. The client registers the class; its content is not read here.
 */
public class TempGroupAdminMsgNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5305378733842821175L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_TempGroupAdminMsgNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
