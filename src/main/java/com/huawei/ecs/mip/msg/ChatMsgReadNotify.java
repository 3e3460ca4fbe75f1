/*
 * Binds the read notification to its command code and the root name "root"; it adds no members, so
 * what is encoded and decoded is decided entirely by NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * The peer has read the chat messages. The client registers the class; its content is not read here.
 */
public class ChatMsgReadNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5234327459162675120L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_ChatMsgReadNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
