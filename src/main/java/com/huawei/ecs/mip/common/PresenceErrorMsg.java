/*
 * Adds nothing to ErrorMsg; all type and error behavior is inherited.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of acks under the "presence" root, with the error fields of ErrorMsg.
 */
public class PresenceErrorMsg extends ErrorMsg
{
    private static final long serialVersionUID = 132415049L;
}
