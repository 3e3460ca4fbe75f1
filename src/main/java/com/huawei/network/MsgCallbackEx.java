/*
 * Extends the proxy message callback so each incoming message is first offered to the handler
 * registered for its command code. Acknowledgement and error messages carry a result code. Three
 * codes count as common errors: they go to the handler's error path and to the service, and
 * processing stops there. Every other message gets a normal response and then the base callback.
 */
package com.huawei.network;

import com.huawei.common.IpMessageHandler;
import com.huawei.common.LogSDK;
import com.huawei.common.MessageDispatcher;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.DefaultAckMsg;
import com.huawei.ecs.mip.common.ErrorMsg;
import com.huawei.ecs.mip.common.QueryErrorMsg;
import com.huawei.ecs.mip.proxy.MsgCallback;
import com.huawei.service.eSpaceService;

public class MsgCallbackEx extends MsgCallback {

    public MsgCallbackEx(String _name) {
        super(_name);
    }

    @Override
    public void onMsg(BaseMsg _msg) {
        LogSDK.d("enter onMsg.");

        // Null when nothing is registered for this command code; both branches below check for
        // that.
        IpMessageHandler handler = MessageDispatcher.getInstnace().dispatcherMap.get(_msg.getCmdCode());

        LogSDK.d("msg=" + _msg.toXml() + "].");
        LogSDK.d("[handler=" + handler + "].");

        // Stays 0 for message types other than the three checked below, so those always take the
        // normal response path.
        int result = 0;
        if (_msg instanceof DefaultAckMsg) {
            DefaultAckMsg msg = (DefaultAckMsg) _msg;
            result = msg.getRetval();
            LogSDK.d("DefaultAckMsg.[result=" + result + "]");
        }
        else if (_msg instanceof ErrorMsg) {
            ErrorMsg errorMsg = (ErrorMsg) _msg;
            result = errorMsg.errid();
            LogSDK.d("ErrorMsg.[result=" + result + "]");
        }
        else if (_msg instanceof QueryErrorMsg) {
            QueryErrorMsg qMsg = (QueryErrorMsg) _msg;
            result = qMsg.errid();
            LogSDK.d("QueryErrorMsg.[result=" + result + "]");
        }

        // 通用错误码：交给处理器报错并通知服务层
        if (result == -6 || result == -9 || result == -2) {
            LogSDK.d("[result=" + result + "]");
            if (handler != null) {
                // The handler always receives -2 whatever the code was, while the service gets the
                // actual code; for example, ErrorMsg errid -9 gives onError(msg, -2) and
                // onMessagCommonError(-9), and super.onMsg is skipped.
                handler.onError(_msg, -2);
            }
            eSpaceService.getService().onMessagCommonError(result);
            LogSDK.d("leave onMsg.");
            return;
        }

        if (handler != null) {
            handler.onResponse(_msg);
        }
        super.onMsg(_msg);
        LogSDK.d("leave onMsg.");
    }

}
