/*
 * Timeout callback that reports a sent request which ran out of time to the message dispatcher's
 * error handler, as Resource.REQUEST_TIMEOUT.
 */
package com.huawei.network;

import com.huawei.common.MessageDispatcher;
import com.huawei.common.Resource;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.TimedoutCallback;

/**
 * Reports a request that got no ack in time to the handler of its command code, as
 * Resource.REQUEST_TIMEOUT.
 */
public class MsgTimeoutCallbackEx extends TimedoutCallback {

    public MsgTimeoutCallbackEx(String _name, Object _param, int _millis, BaseMsg _arg) {
        super(_name, _param, _millis, _arg);
    }

    @Override
    public void onMsg(BaseMsg _msg) {
        // Ignores _msg; what reaches errorHandler is arg(), together with
        // Resource.REQUEST_TIMEOUT.
        MessageDispatcher.getInstnace().errorHandler(arg(), Resource.REQUEST_TIMEOUT);
    }
}
