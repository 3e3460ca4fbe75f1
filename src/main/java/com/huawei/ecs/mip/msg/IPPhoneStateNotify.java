/*
 * Links the IP phone state notification to the root name "root" and its command code; with no
 * fields or codec methods of its own, NotifyMsg handles all content.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * State change of the user's IP phone. The client registers the class; its content is not read here.
 */
public class IPPhoneStateNotify extends NotifyMsg
{
    private static final long serialVersionUID = 1050521141494289803L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_IPPhoneStateNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
