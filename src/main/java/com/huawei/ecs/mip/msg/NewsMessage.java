/*
 * Declares a server-pushed message with no fields of its own, so the class adds only its "root"
 * name and the CC_NewsMessage command code to what ArgMsg provides.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.ArgMsg;
import com.huawei.ecs.mip.common.CmdCode;

/**
 * A news message the server pushes. The client registers the class; its content is not read here.
 */
public class NewsMessage extends ArgMsg
{
    private static final long serialVersionUID = 5004253631570555220L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_NewsMessage;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
