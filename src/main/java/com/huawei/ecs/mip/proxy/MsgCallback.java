/*
 * Base handler that Proxy invokes for acks and routed messages; its default onMsg hands the
 * message back to its own onProcess with the stored parameter. The id ties the callback to one
 * pending request so cancel can find and remove that entry.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

/**
 * Receives messages from the Proxy: acks of a sent request, or messages routed by class. By
 * default the message processes itself with this callback's parameter (see
 * BaseMsg.onProcess and Proxy.registerProcessor).
 */
public class MsgCallback
{
    private final String name_;

    private final Object param_;

    /**
     * Volatile because sendMsg sets it under the Proxy lock while other threads may read it
     * through id() or cancel.
     */
    private volatile int id_ = 0;

    public MsgCallback(String name)
    {
        this(name, null);
    }

    public MsgCallback(String name, Object param)
    {
        name_ = name;
        param_ = param;
    }

    public void onMsg(BaseMsg msg)
    {
        msg.onProcess(param_);
    }

    public Object param()
    {
        return param_;
    }

    public String name()
    {
        return name_;
    }

    /**
     * The id of the request this callback waits for (BaseMsg.id()), 0 before sending.
     */
    public int id()
    {
        return id_;
    }

    void id(int id)
    {
        id_ = id;
    }

    /**
     * Stops waiting: a later ack of the request is routed like an unrequested message.
     */
    public void cancel()
    {
        Proxy.cancel(this);
    }

    @Override
    public String toString()
    {
        return name_;
    }
}
