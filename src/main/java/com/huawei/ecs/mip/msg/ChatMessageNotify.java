/*
 * Gives the offline chat notification its root name and command code and nothing else; with no
 * fields or codec overrides of its own, encoding and decoding fall entirely to NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * Chat messages kept for the user while offline. The client registers the class; its content is not read here.
 */
public class ChatMessageNotify extends NotifyMsg
{
    private static final long serialVersionUID = 557380681191578132L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_ChatMessageNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
