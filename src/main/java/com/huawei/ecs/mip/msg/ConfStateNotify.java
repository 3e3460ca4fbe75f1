/*
 * Associates the conference state notification with the root name "root" and its command code;
 * having no fields or codec overrides, it leaves all content handling to NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * State change of a conference. The client registers the class; its content is not read here.
 */
public class ConfStateNotify extends NotifyMsg
{
    private static final long serialVersionUID = 3965875329656804758L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_ConfStateNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
