/*
 * Tags the group-removed notification with the root name "root" and the code CC_GroupRemoved; it
 * declares nothing else, so content handling is inherited from NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * A group the user belongs to was removed. The client registers the class; its content is not read here.
 */
public class GroupRemovedNotify extends NotifyMsg
{
    private static final long serialVersionUID = 6390364617955584047L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_GroupRemoved;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
