/*
 * Pairs the chat delivery-result notification with the root name "root" and its command code; no
 * fields or codec methods are declared, so NotifyMsg handles all content.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * Delivery result of a chat message. The client registers the class; its content is not read here.
 */
public class ChatResultNotify extends NotifyMsg
{
    private static final long serialVersionUID = 1328320887535867595L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_ChatResultNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
