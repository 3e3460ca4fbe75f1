package com.company;

/**
 * LDAP接口通知消息中心
 */
public interface TupLdapNotify {

    /**
     * 服务器信息查询回调
     */
    public void onTupLdapCallBack(TupResultValue result);

}
