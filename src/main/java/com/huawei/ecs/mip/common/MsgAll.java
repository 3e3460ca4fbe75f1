/*
 * registerMessages walks the class list, creates one instance of each class to read its getMsgType
 * and getCmdCode, and records the class in MsgFactory under that pair. Every listed class
 * therefore needs an accessible no-argument constructor. The first failure stops registration with
 * an IllegalStateException naming the class, and the classes already registered stay registered.
 * MsgFactory keeps the last registration for an id, so if two listed classes share a type and
 * code, the later one takes effect.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mip.msg.*;

import java.util.Arrays;
import java.util.List;

/**
 * Registers every message class with the MsgFactory under its type and command code.
 */
public final class MsgAll
{
    /**
     * A fixed-size list from Arrays.asList; a message class that is not listed here is never
     * registered by this method.
     */
    private static final List<Class<? extends BaseMsg>> MESSAGES = Arrays.<Class<? extends BaseMsg>>asList(
        TcpConnected.class, TcpClosed.class, TcpUnreachable.class, TcpTimedout.class,
        AcceptFriend.class,
        AcceptFriendAck.class,
        AcceptJoinInGroup.class,
        AcceptJoinInGroupAck.class,
        CTDStateNotify.class,
        ChatMessage.class,
        ChatMessageNotify.class,
        ChatMsgInputNotify.class,
        ChatMsgReadNotify.class,
        ChatResultNotify.class,
        CheckVersion.class,
        CheckVersionAck.class,
        ConfStateNotify.class,
        ConfUserInfoNotify.class,
        ConfigChangeNotify.class,
        CreateConference.class,
        CreateConferenceAck.class,
        CtcFieldNotify.class,
        CtcStateNotify.class,
        FriendAddResultNotify.class,
        FriendAddingNotify.class,
        FriendRelationChangedNotify.class,
        FriendRemovedNotify.class,
        FriendStateChangedNotify.class,
        FullSync.class,
        FullSyncAck.class,
        GetCallLogAck.class,
        GetConfList.class,
        GetConfMemberInfoAck.class,
        GetConfig.class,
        GetConfigAck.class,
        GetMsgLog.class,
        GetMsgLogAck.class,
        GetSensitive.class,
        GetSensitiveAck.class,
        GetVoiceMailList.class,
        GetVoiceMailListAck.class,
        GroupChatResultNotify.class,
        GroupJoiningNotify.class,
        GroupMemberChangedNotify.class,
        GroupMsgNotify.class,
        GroupRemovedNotify.class,
        Heartbeat.class,
        HeartbeatAck.class,
        IPPhoneStateNotify.class,
        KickOffByGroupAdminNotify.class,
        KickOffNotify.class,
        ListFriendInfo.class,
        ListFriendInfoAck.class,
        Login.class,
        LoginAck.class,
        Logout.class,
        NewsMessage.class,
        PartialSync.class,
        PartialSyncAck.class,
        QueryCorpContacts.class,
        QueryCorpContactsAck.class,
        QueryFriends.class,
        QueryFriendsAck.class,
        QueryGroupMembers.class,
        QueryGroupMembersAck.class,
        QueryMobile.class,
        QueryOnlineFriendsAck.class,
        QueryTransPhone.class,
        QueryTransPhoneAck.class,
        RejectFriend.class,
        RejectFriendAck.class,
        SendGroupMsg.class,
        SmsNotify.class,
        SpeakerNotify.class,
        TempGroupAdminMsgNotify.class,
        TempGroupMsgNotify.class);

    private MsgAll()
    {
    }

    public static void registerMessages()
    {
        for (Class<? extends BaseMsg> cls : MESSAGES)
        {
            try
            {
                // The instance only supplies the type and code and is then dropped.
                BaseMsg m = cls.newInstance();
                MsgFactory.registerClass(m.getMsgType(), m.getCmdCode(), cls);
            }
            catch (Exception e)
            {
                // Wraps any reflection or constructor failure, and the remaining classes are not
                // registered.
                throw new IllegalStateException("message class " + cls.getName(), e);
            }
        }
    }
}
