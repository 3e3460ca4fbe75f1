/*
 * Binds the SMS notify command code to a NotifyMsg subclass with no fields of its own, so
 * Proxy.registerProcessor or registerCallback can key it by its MsgId.
 */
package com.huawei.ecs.mip.msg;

import com.huawei.ecs.mip.common.CmdCode;
import com.huawei.ecs.mip.common.NotifyMsg;

/**
 * A short message for the user. The client registers the class; its content is not read here.
 */
public class SmsNotify extends NotifyMsg
{
    private static final long serialVersionUID = 998638452777906691L;

    @Override
    public String getRootName()
    {
        return "root";
    }

    /** Command code of this message (shared by a request and its ack). */
    public static final CmdCode CMD_CODE = CmdCode.CC_SmsNotify;

    @Override
    public CmdCode getCmdCode()
    {
        return CMD_CODE;
    }
}
