/*
 * String constants for heart-beat handling. They define the reconnect broadcast action, three
 * state values, the message type names, a key name for friend state, and the SMS chat type. The
 * interface only holds these values and has no behaviour.
 */
package com.huawei.service;

/**
 * Heart beat reconnection constant definition.
 */
public interface HeartBeatConfig
{
    /**
     * Heart beat reconnection broadcast.
     */
    static final String ACTION_RECONNECT = "com.huawei.TEMobile.module.action.reconnect";
    
    // state
    
    static final String OVERDUE = "overdue";

    /**
     * The kick-out and suspended values form one group with OVERDUE, the state strings. They are a
     * separate set from the HB_TYPE_ names below.
     */
    static final String KICK_OUT = "kickout";

    static final String SUSPENDED = "suspended";
    
    // type
    
    static final String HB_TYPE_CHAT = "chat";
    
    /**
     * The type values are plain lowercase tokens, except the enterprise status name, which is
     * mixed case.
     */
    static final String HB_TYPE_GROUPCHAT = "groupchat";
    
    static final String HB_TYPE_TEMPGROUPCHAT = "tempgroupchat";
    
    static final String HB_TYPE_INVIYETO_QUN = "inviteto";

    static final String HB_TYPE_SYSTEM = "system";
    
    static final String HB_TYPE_REMOVE_FRIEND = "friendremove";
    
    static final String HB_TYPE_MRGTEMPGROUP = "managetempgroup";
    
    static final String HB_TYPE_SENDFAILED = "sendfailed";
    
    static final String HB_TYPE_GROUP_KICK = "kick";
    
    static final String HB_TYPE_CHATOVERSIZE = "chatoversize";
    
    static final String HB_TYPE_GROUPCHATOVERSIZE = "groupchatoversize";
    
    static final String HB_TYPE_CHATUNDELIVER = "chatundeliver";
    
    static final String HB_TYPE_GROUPCHATUNDELIVER = "groupchatundeliver";
    
    /**
     * Comparisons against these strings need the exact case shown.
     */
    static final String HB_TYPE_ENTERPRISE_STATUS = "enterpriseQueryResult";
    
    // keyname
    
    static final String FRIEND_STATE = "state";    
    
    // SMS chat message type
    static final String MES_SMS = "smschat";
}
