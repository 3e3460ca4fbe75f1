/*
 * Associates the click-to-conference state notification with the root name "root" and a fixed
 * command code; no members are declared, so encoding and decoding come from NotifyMsg.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * State change of a click-to-conference call. The client registers the class; its content is not read here.
 */
public class CtcStateNotify extends NotifyMsg
{
    private static final long serialVersionUID = 5086947095633979044L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_CtcStateNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
