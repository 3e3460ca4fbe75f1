package com.huawei.service;

import com.huawei.ecs.mip.common.BinMsg;

/**
 * 连接管理接口。
 */
public interface ImpsConnection
{
    /**
     * 返回从SVN上获取的tcp地址、端口、传输类型。
     * 
     * @return  tcp地址
     */
    String[] getAddressBySvnDNS();
    
    /**
     * 获取本地预置的TCP 地址、端口、传输类型
     */
    String[] getLocalTcpAddress();

    /**
     * 获取 TCP Port
     */
    int getTcpPort();

    /**
     * 获取Transid
     */
    int getTransId();
	
	/**
	 * 获取NB_IMP 版本号
	 */
	int getTCPVersion();
	
    /**
     * 获取加密方式
     */
    int getEncryptType();

    /**
     * 连接是否成功通知
     * @param result
     */
    void connectedNotify(boolean result);

    /**
     * 接收到消息通知
     * 
     * @param arg
     */
    void receiveMsg(BinMsg arg);
    
    /**
     * 连接地址不可达
     */
    void connectUnreachable();

}
