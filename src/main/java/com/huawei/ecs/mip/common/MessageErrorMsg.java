/*
 * Adds nothing to ErrorMsg; its type and error handling are inherited unchanged.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of acks under the "message" root, with the error fields of ErrorMsg.
 */
public class MessageErrorMsg extends ErrorMsg
{
    private static final long serialVersionUID = 208058202L;
}
