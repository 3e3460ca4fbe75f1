/*
 * Collects the names this client's components use for broadcasts, as string constants on an
 * interface so any class can reference or implement it. Each value is a compile-time constant, so
 * it is copied into every class that refers to it, and a changed value only takes effect once
 * those classes are recompiled. A receiver filtering on one of these names matches only the exact
 * literal. Two names that differ in a single segment, such as service, module, action or ctc, are
 * therefore separate actions. For that reason, senders and receivers should both take the value
 * from here rather than retype it.
 */
package com.huawei.common;

/**
 * 保持action名称不要改动.
 *  
 * 
 */
public interface CustomBroadcastConst
{
    /**
     * Action name for a call moved into a conference successfully. It sits under the action
     * segment rather than service or module, and the whole literal, segment included, is what a
     * receiver has to match.
     */
    public static final String ACTION_CALL_TO_CONF_SUCCESS = "com.huawei.TEMobile.action.call_to_conf_success";

    /**
     * Action name for an error answer to an HTTP request. Like every field of an interface it is
     * implicitly public, static and final, so the modifiers written out here change nothing and
     * the value cannot be reassigned at run time.
     */
    public static final String ACTION_HTTPERROR_RESPONSE = "com.huawei.TEMobile.service.http_res_error";

    /**
     * 客户端连接到提供服务的服务器
     */
    public static final String ACTION_CONNECT_TO_SERVER = "com.huawei.TEMobile.service.connecttoserver";

    /**
     * LDAP模糊查询成功
     * */
    public static final String ACTION_SEARCE_CONTACT_RESPONSE = "com.huawei.TEMobile.service.search";

    /**
     * 发送邮件邀请与会者
     */
    public static final String ACTION_SENDMAININVITEATTENDEE_RESPONSE = "com.huawei.TEMobile.service.sendmailinviteattendee";

    /**
     * 上报终端类型
     * */
    public static final String CTC_REPORT_TERMINAL = "com.huawei.TEMobile.service.reporttype";

    /**
     * 客户端下载随机数
     * */
    public static final String CTC_REQUEST_RANDOMNUM = "com.huawei.TEMobile.service.randomnum";

    /**
     * 终端挂断业务后,服务器推送的信息
     * */
    public static final String CTC_END_CONF_NTF = "com.huawei.TEMobile.module.ctc.conference_end_ntf";

    /**
     * 拒绝加入邀请
     * */
    public static final String ACTION_GROUPSEND_REJECTJOININ = "com.huawei.TEMobile.action.rejectjoiningroup";

    /**
     * 发送加入邀请
     * */
    public static final String ACTION_GROUPNOTIFY_REQUESTJOINGROUP = "com.huawei.TEMobile.action.requestjoingroup";

    /**
     * 同意加入邀请
     * */
    public static final String ACTION_GROUPSEND_ACCEPTJOININGROUP = "com.huawei.TEMobile.action.acceptjoiningroup";

    /**
     * 获取配置信息，用于地址簿客人控制配置
     * */
    public static final String ACTION_GETADDRESSBOOK_CONFIG = "com.huawie.TEMobile.service.getaddressbookconfig";

    /**
     * Action name for a speaker notification. Its literal uses the com.huawie prefix shared by
     * several entries in this interface, and because a receiver compares the full string, sender
     * and receiver must both use this constant for the broadcast to arrive.
     */
    public static final String ACTION_CONFIG_SPEAKER_NOTIFY = "com.huawie.TEMobile.service.speakerNotify";

    /**
     * Action name for a configuration change notification, in the same com.huawie prefix group as
     * the speaker notification above. The two differ only in their last segment, which is enough
     * for receivers to tell them apart.
     */
    public static final String ACTION_CONFIG_CHANGE_NOTIFY = "com.huawie.TEMobile.service.configChangeNotify";

    /**
     * Action name for a terminate notification under the service segment. A receiver registered
     * for it is not woken by the kick-off or logout actions further down, since each of those is a
     * separate literal.
     */
    public static final String ACTION_TERMINATE_NOTIFY = "com.huawei.TEMobile.service.terminate";

    /**
     * 服务器推送会议信息
     * */
    public static final String CTC_PUSH_CONFINFO = "com.huawei.TEMobile.service.confinfo";
    /**
     * Action name for a pushed conference notification. It differs from CTC_PUSH_CONFINFO just
     * above by having no service segment, so a filter written for one of the two does not catch
     * the other.
     */
    public static final String CTC_CONF_NOTIFY_PUSH = "com.huawei.TEMobile.conf_notify";

    /**
     * 服务器要求客户端重新登录
     * */
    public static final String ACTION_KICKOFF_NOTIFY = "com.huawei.TEMobile.service.kickoff";

    /**
     * Action name asking for the contact view to be refreshed, under the module segment alongside
     * the enterprise status update that follows.
     */
    public static final String UPDATE_CONTACT_VIEW = "com.huawei.TEMobile.module.update_contact_view";

    /**
     * Action name for a change of enterprise status. It is a separate literal from the contact
     * view update, so a component that needs both must register for each one.
     */
    public static final String UPDATE_ENTERPRISE_STATUS = "com.huawei.TEMobile.module.update_enterprise_status";

    /* 参会人员状态更新推送 */
    public static final String CTC_UPDATE_MEMBERSTATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_memberstatus";

    /* 会议状态更新推送 */
    public static final String CTC_UPDATE_CONF_STATUS_PUSH = "com.huawei.TEMobile.module.ctc.upate_conf_status";

    /**
     * 删除通话记录
     * */
    public static final String ACTION_DELET_CALLLOG = "com.huawei.TEMobile.service.DelCallLog";

    /**
     * 获取语音邮件列表
     * */
    public static final String ACTION_GET_VOICE_MAIL_LIST = "com.huawei.TEMobile.service.getVoiceMialList";

    /**
     * 转发语音邮件
     * */
    public static final String ACTION_FORWARD_VOICE_MAIL = "com.huawei.TEMobile.service.forwardVoiceMail";

    /**
     * 删除语音邮件
     * */
    public static final String ACTION_DELET_VOICE_MAIL = "com.huawei.TEMobile.service.deletVoiceMail";

    /*
     * 通知选择站点成功
     */
    public static final String CTC_SELECT_SITE = "com.huawei.TEMobile.ctc.selectSite";

    /**
     * 获取通话记录
     * */
    public static final String ACTION_GET_CALLLOG = "com.huawei.TEMobile.service.getCallLog";

    /**
     * 推送预约会议列表
     * */
    public static final String CTC_QUERY_CONF_LIST = "com.huawei.TEMobile.module.ctc.query_conf_list";

    /*
     * 加入会议
     */
    public static final String CTC_JOIN_CONF = "com.huawei.TEMobile.module.ctc.conference_join";

    /*
     * 预约会议
     */
    public static final String CTC_CREATE_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.create_conference";

    /*
    * 锁定/解锁应用
    */
    public static final String ACTION_LOCKAPP_NOTIFY = "com.huawei.TEMobile.service.lockapp";
    /**
     * Action name for unlocking the app, the counterpart of ACTION_LOCKAPP_NOTIFY. The block
     * comment above covers both lock and unlock, and the two literals differ only in their last
     * segment.
     */
    public static final String ACTION_UNLOCKAPP_NOTIFY = "com.huawei.TEMobile.service.unlockapp";

    /**
     * 刷新license失败
     * */
    public static final String ACTION_REFRESHLICENSEFAILED_NOTIFY = "com.huawei.TEMobile.service.refreshlicensefailed";

    /*
     * 获取预约会议详细信息
     */
    public static final String CTC_GET_CONF_INFO_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conf_info";

    /*
     * 获取预约会议列表
     */
    public static final String CTC_GET_CONFLIST_RESPONSE = "com.huawei.TEMobile.module.ctc.get_conflist";

    /*
     * 获取预约会议可添加成员
     */
    public static final String CTC_GET_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.get_member";

    /*
     * 添加成员
     */
    public static final String CTC_ADD_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.add_member";

    /*
     * 删除成员
     */
    public static final String CTC_DEL_MEMBER_RESPONSE = "com.huawei.TEMobile.module.ctc.del_member";

    /*
     * 停止运行预约会议
     */
    public static final String CTC_STOP_CONFERENCE_RESPONSE = "com.huawei.TEMobile.module.ctc.stop_conference";

    /*
     * 修改与会成员发言模式
     */
    public static final String CTC_MODIFY_TALKMODE_RESPONSE = "com.huawei.TEMobile.module.ctc.modify_talkmode";

    /**
     * 查询会议信息
     */
    public static final String ACTION_QUERYCONFINFO_RESPONSE = "com.huawei.TEMobile.service.queryconfinfo";

    /**
     * 查询会议成员
     */
    public static final String ACTION_QUERYCONFMEMBER_RESPONSE = "com.huawei.TEMobile.service.queryconf_member";

    /**
     * 返回登录界面
     */
    public static final String BACK_TO_LOGIN_VIEW = "com.huawei.TEMobile.module.back_to_login_view";

    /**
     * 注销成功
     * */
    public static final String ACTION_LOGINOUT_SUCCESS = "com.huawei.TEMobile.module.login_out_success";

    /**
     * 网络变化
     * */
    public static final String DEVICE_NETSTATUSCHANGED_NOTIFY = "com.huawei.TEMobile.service.netstatuschanged";

    /**
     * 请求终呼返回
     */
    public static final String ACTION_CTD_CALL_RESPONSE = "com.huawei.TEMobile.service.ctdcall";
    /**
     * Action name for the answer to a point-to-point conference control request. It follows
     * ACTION_CTD_CALL_RESPONSE in the file and shares that entry's comment position, but it is its
     * own literal with its own receivers.
     */
    public static final String ACTION_P2P_CONF_CONTROL_RESPONSE = "com.huawei.TEMobile.service.p2p_conf_control";

    /**
     * 推送终呼状态
     */
    public static final String CTD_STATUS_PUSH = "com.huawei.TEMobile.module.ctd.status";

    /**
     * 升级会议类型
     */
    public static final String CTC_UPGRADE_CONF = "com.huawei.TEMobile.service.upgrade";

    /**
     * 推送数据会议信息
     */
    public static final String CTC_PUSH_DATACONF_INFO = "com.huawei.TEMobile.service.conf_url";

    /**
     * 登录回复
     */
    public static final String ACTION_LOGIN_RESPONSE = "com.huawei.TEMobile.service.login";

    /**
     * 版本检查回复
     */
    public static final String ACTION_CHECKVERSION_RESPONSE = "com.huawei.TEMobile.service.checkversion";

    /**
     * 重定向请求
     */
    public static final String ACTION_REDIRECT_REQ = "com.huawei.TEMobile.service.redirect_req";

    /**
     * 重定向回复
     */
    public static final String ACTION_REDIRECT_RES = "com.huawei.TEMobile.service.redirect_res";

    /**
     * 删除消息记录
     */
    public static final String ACTION_DEL_MESSAGE_LOG = "com.huawie.TEMobile.service.delmsglog";

    /**
     * 获取新闻列表
     */
    public static final String ACTION_GET_NEWSLIST = "com.huawei.TEMobile.service.getnewslist";

    /**
     * 获取新闻详细信息
     */
    public static final String ACTION_GET_NEWSDETAIL = "com.huawei.TEMobile.service.getnewsdetail";

    /**
     * 获取通知公告推送
     */
    public static final String ACTION_BULLETIN_PUSH_NOTIFY = "com.huawie.TEMobile.service.bulletinPushNotify";

    /**
     * 获取消息记录
     */
    public static final String ACTION_GET_MESSAGE_LOG = "com.huawie.TEMobile.service.getmsglog";

    /**
     * 设置消息已读状态
     */
    public static final String ACTION_MARK_READ = "com.huawie.TEMobile.service.markmsgread";

    /**
     * 获取位置信息
     */
    public static final String ACTION_GET_LOCATION = "com.huawei.TEMobile.service.getlocation";

    /**
     * 上传位置信息
     */
    public static final String ACTION_SET_LOCATION = "com.huawei.TEMobile.service.setlocation";

    /**
     * 获取是否使用国家码
     */
    public static final String ACTION_GET_COUNTRY = "com.huawei.TEMobile.service.getcountry";

    /**
     * 设置是否使用国家码
     */
    public static final String ACTION_SET_COUNTRY = "com.huawei.TEMobile.service.setcountry";

    /**
     * 设置签名
     */
    public static final String ACTION_SET_SIGNATURE_RESPONSE = "com.huawei.TEMobile.service.setsignature";

    /**
     * 设置状态
     */
    public static final String ACTION_SET_STATUS_RESPONSE = "com.huawei.TEMobile.service.setstatus";

    /**
     * 获取敏感词
     */
    public static final String ACTION_GET_SENSITIVE_RESPONSE = "com.huawei.TEMobile.service.getsensitive";

    /**
     * 发送消息回复
     */
    public static final String ACTION_SEND_MESSAGE_RESPONSE = "com.huawei.TEMobile.service.sendmessage";

    /**
     * 发送临时群聊消息
     */
    public static final String ACTION_SEND_TEMPGROUPCHAT = "com.huawei.TEMobile.service.send_tempgroupchat";

    /**
     * SVN认证错误
     */
    public static final String ACTION_SVN_AUTHENTICATION_RESPONSE = "com.huawei.TEMobile.SvnAuthenticationError";

    /**
    * 推送临时群聊管理通知
    */
    public static final String ACTION_NOTIFY_MANAGETEMPGROUP = "com.huawei.TEMobile.service.notify_managetempgroup";

    /**
    * 发送临时群聊管理消息
    */
    public static final String ACTION_SEND_MANAGETEMPGROUP = "com.huawei.TEMobile.service.send_managetempgroup";

    /**
     * 设置呼叫转移策略
     */
    public static final String ACTION_SET_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.setcallforwardpolicy";

    /**
     * 查询呼叫转移策略
     */
    public static final String ACTION_QUERY_CALLFORWARD_RESPONSE = "com.huawei.TEMobile.service.querycallforwardpolicy";

    /**
     * 设置头像
     */
    public static final String ACTION_SET_HEADPHOTO = "com.huawei.TEMobile.service.set_headphoto";

    /**
     * 查询头像信息
     */
    public static final String ACTION_VIEW_HEADPHOTO = "com.huawei.TEMobile.service.view_headphoto";

    /**
     * 设置手机呼转
     */
    public static final String ACTION_SET_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.settransphone";

    /**
     * 查询手机呼转
     */
    public static final String ACTION_QUERY_TRANSPHONE_RESPONSE = "com.huawei.TEMobile.service.querytransphone";

    /**
     * 本地通讯录匹配绑定号码
     */
    public static final String ACTION_MATCH_MOBILE = "com.huawei.TEMobile.service.matchmobile";

    /**
     * 拒绝好友请求的消息
     */
    public static final String ACTION_REJECT_FRIEND_RESP = "com.huawei.TEMobile.service.regjectFriendResp";

    /**
     * 删除好友请求的消息
     */
    public static final String ACTION_HB_TYPE_REMOVE_FRIEND = "com.huawei.TEMobile.action.removefriend";

    /**
     * 好友邀请的消息
     */
    public static final String ACTION_HB_TYPE_FRIEND_INVITE = "com.huawei.TEMobile.action.friendinvite";

}
