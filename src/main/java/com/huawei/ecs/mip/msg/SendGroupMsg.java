/*
 * Declares a group message with no fields of its own, so the class adds only its "root" name and
 * the CC_SendGroupMsg command code to what ArgMsg provides.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;

/**
 * A group message the server hands on to the member. The client registers the class; its content is not read here.
 */
public class SendGroupMsg extends ArgMsg
{
    private static final long serialVersionUID = 4678615535636952543L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_SendGroupMsg;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
