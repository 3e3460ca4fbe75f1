/*
 * Holds a name and an opaque parameter for the handler Proxy calls with payloads it cannot decode;
 * onMsg does nothing unless a subclass overrides it.
 */
package com.huawei.ecs.mip.proxy;

import com.huawei.ecs.mip.common.BaseMsg;

/**
 * Told about received messages that could not be decoded.
 */
public class ErrorCallback
{
    private final String name_;

    private final Object param_;

    public ErrorCallback(String name, Object param)
    {
        name_ = name;
        param_ = param;
    }

    public void onMsg(BaseMsg msg)
    {
    }

    public Object param()
    {
        return param_;
    }

    @Override
    public String toString()
    {
        return name_;
    }
}
