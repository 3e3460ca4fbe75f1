/*
 * Marks the friend-removed notification with the root name "root" and the code CC_FriendRemoved,
 * whose name lacks the Notify suffix; all content handling is inherited from NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * A friend removed the user. The client registers the class; its content is not read here.
 */
public class FriendRemovedNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5365749391392088512L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_FriendRemoved;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
