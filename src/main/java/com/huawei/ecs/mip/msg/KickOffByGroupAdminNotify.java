/*
 * Gives the notification about removal by the group administrator its root name "root" and command
 * code; it declares no members, so all encoding and decoding is inherited from NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * The group administrator removed the user from a group. The client registers the class; its content is not read here.
 */
public class KickOffByGroupAdminNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5368430586848198545L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_KickOffByGroupAdminNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
