package com.huawei.network;

import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.TimedoutCallback;

/**
 * The timeout callback ServiceProxy gives each request: when no ack came in time, the request's
 * handler gets the error status -1 (time out) through MessageDispatcher.
 */
public class MsgTimeoutCallbackEx extends TimedoutCallback {

    public MsgTimeoutCallbackEx(String name, Object param, int millis, BaseMsg arg) {
        super(name, param, millis, arg);
    }

    @Override
    public void onMsg(BaseMsg msg) {
        MessageDispatcher.getInstnace().errorHandler(arg(), -1);
    }
}
