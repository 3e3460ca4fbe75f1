/*
 * Base for handlers of MIP messages exchanged with a server. A subclass names the command ID it
 * handles and the broadcast action for its results, and handles responses. Server-initiated
 * requests and failures fall back to the defaults here.
 */
package com.huawei.common;

import android.content.Intent;

import com.huawei.data.BaseResponseData;
import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.service.eSpaceService;

/**
 * 消息处理类.
 * 
 */
public abstract class IpMessageHandler
{
    /**
     * 收到服务器请求,主动上报
     */
    public void onRequest(BaseMsg aoRequestMessage)
    {
        // The default only logs, so a subclass that must react to server-pushed requests has to
        // override this.
        LogSDK.d("no onRequest defined for " + aoRequestMessage.info().toString());
    }

    /**
     * 收到服务器响应
     */
    abstract public void onResponse(BaseMsg aoResponseMessage);

    /**
     * 请求失败时广播错误结果
     * 
     * @param aoMessage 请求消息
     * @param aiStatusCode 错误码
     */
    public void onError(BaseMsg aoMessage, int aiStatusCode)
    {
        String lsAction = getAction();
        // When getAction returns null, nothing is broadcast on error, though the failure is still
        // logged below.
        if (lsAction != null)
        {
            BaseResponseData loResponseData = new BaseResponseData(aoMessage);
            Intent loIntent = new Intent();
            loIntent.setAction(lsAction);
            // Receivers read the wrapped request under the key data and the status code under
            // result.
            loIntent.putExtra("data", loResponseData);
            loIntent.putExtra("result", aiStatusCode);
            eSpaceService.postBroadcast(loIntent);

        }
        LogSDK.i("Request FaildCmdID=" + cmdID() + ",action=" + lsAction + ",status=" + aiStatusCode);

    }

    /**
     * 获取mip的cmdID
     */
    public abstract int cmdID();

    /**
     * 获取交互的action
     */
    public abstract String getAction();
}
