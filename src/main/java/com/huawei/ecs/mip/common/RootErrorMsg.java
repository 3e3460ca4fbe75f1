/*
 * Adds nothing to ErrorMsg; its type and error handling come from there.
 */
package com.huawei.ecs.mip.common;

/**
 * Base of acks under a root element of its own, with the error fields of ErrorMsg.
 */
public class RootErrorMsg extends ErrorMsg
{
    private static final long serialVersionUID = 12581556L;
}
