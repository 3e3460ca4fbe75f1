/*
 * Keeps a single shared table that maps command codes to message handlers and routes error reports
 * to the handler registered for a message's code. Handlers are added one at a time through
 * registerHandler, keyed by the code their cmdID resolves to. unRegisterHandler drops every entry
 * at once. errorHandler calls a handler only when a matching entry exists, and it tells the caller
 * whether one did.
 */
package com.huawei.common;

import com.huawei.ecs.mip.common.BaseMsg;
import com.huawei.ecs.mip.common.CmdCode;

import java.util.HashMap;

public final class MessageDispatcher
{
    
    /**
     * Created eagerly when the class loads, and returned by getInstnace; the static register
     * methods work on this same instance.
     */
    private static MessageDispatcher messageDispatcher = new MessageDispatcher();
    
    /** CmdCode和handler的映射关系 */
    public HashMap<CmdCode, IpMessageHandler> dispatcherMap = new HashMap<CmdCode, IpMessageHandler>();
    
    private MessageDispatcher()
    {
        
    }
    
    public static MessageDispatcher getInstnace()
    {
        return messageDispatcher;
    }
    
    /**
     * 注册MSG处理对象
     * 
     * @param handler <br>
     *            消息处理handler
     */
    public static void registerHandler(IpMessageHandler handler)
    {
        if (null != handler)
        {
            int cmdID = handler.cmdID();
            
            // The handler's int id is turned into a CmdCode key, and put replaces any handler
            // already stored under that code, so the last registration for a code wins.
            CmdCode command = CmdCode.get(cmdID);
            messageDispatcher.dispatcherMap.put(command, handler);
        }
        
    }
    
    /**
     * 注销消息处理对象
     */
    public static void unRegisterHandler()
    {
        if (null != messageDispatcher.dispatcherMap)
        {
            // Removes every registered handler, not one in particular; handlers must be registered
            // again before errorHandler can route anything.
            messageDispatcher.dispatcherMap.clear();
        }
    }
    
    /**
     * 错误消息处理
     * 
     * @param msg
     *            消息
     * @param status
     *            错误状态
     * @return true是否处理了该错误
     */
    public boolean errorHandler(BaseMsg msg, int status)
    {
        boolean bIsHandle = false;
        
        // The message's own command code selects the handler; if no handler was registered for it,
        // nothing is called and the method returns false.
        CmdCode cmdCode = msg.getCmdCode();
        IpMessageHandler handler = dispatcherMap.get(cmdCode);
        
        if (null != handler)
        {
            bIsHandle = true;
            handler.onError(msg, status);
        }
        
        return bIsHandle;
    }
}
