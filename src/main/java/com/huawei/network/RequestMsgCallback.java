/*
 * Routes each incoming server request to the IpMessageHandler that MessageDispatcher keeps for the
 * request's command code.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;

/**
 * Hands requests the server sends (chat and group messages, news) to the handler registered for
 * their command code.
 */
public class RequestMsgCallback extends MsgCallback {

    public RequestMsgCallback(String _name) {
        super(_name);
    }

    @Override
    public void onMsg(BaseMsg _msg) {
        // Lookup is by the message's command code alone; a code with no registered handler is only
        // logged at debug level, and the message goes no further.
        IpMessageHandler handler = MessageDispatcher.getInstnace().dispatcherMap.get(_msg.getCmdCode());
        if (handler != null) {
            handler.onRequest(_msg);
        } else {
            LogSDK.d("no handler for request " + _msg.info());
        }
    }
}
