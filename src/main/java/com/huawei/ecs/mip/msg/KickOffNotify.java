/*
 * Pairs the kick-off notification with the root name "root" and the code CC_KickOffNotify; no
 * fields or codec overrides are declared, so NotifyMsg handles everything else.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * The user was logged in elsewhere and is logged out here. The client registers the class; its content is not read here.
 */
public class KickOffNotify extends NotifyMsg
{
    private static final long serialVersionUID = 1832804360746816839L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_KickOffNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
