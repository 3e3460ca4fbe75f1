/*
 * A MsgCallback that also carries the wait in milliseconds and the request to name in the timeout
 * log; Proxy schedules it in sendMsg and calls it from onTimedout.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

/**
 * Called with a TcpTimedout message when no ack of the request came within its time.
 */
public class TimedoutCallback extends MsgCallback
{
    private final int millis_;

    private final BaseMsg arg_;

    public TimedoutCallback(String name, Object param, int millis, BaseMsg arg)
    {
        super(name, param);
        millis_ = millis;
        arg_ = arg;
    }

    public int millis()
    {
        return millis_;
    }

    /** The request that timed out. */
    public BaseMsg arg()
    {
        return arg_;
    }
}
