/*
 * Maps each protocol command to its int code. value() gives the code for encoding, and get() turns
 * a received code back into a constant by scanning values(). An unlisted code falls back to
 * CC_Unknown instead of throwing, so callers must handle that constant. MsgId combines these codes
 * with a MsgType into one key.
 */
package com.huawei.ecs.mip.common;

/**
 * Command codes of the message protocol. The high byte is the MsgClass (0 for the link events the
 * proxy raises itself), the low byte numbers the command in its class. A request and its ack share
 * one code.
 */
public enum CmdCode
{
    /**
     * Value 0, so get(0) and get of any unlisted code both return this constant.
     */
    CC_Unknown(0x0000),
    CC_TcpConnected(0x0001),
    CC_TcpClosed(0x0002),
    CC_TcpUnreachable(0x0003),
    CC_TcpTimedout(0x0004),
    CC_VersionCheck(0x0101),
    CC_Login(0x0102),
    CC_Logout(0x0103),
    CC_Heartbeat(0x0104),
    CC_FullSync(0x0105),
    CC_PartialSync(0x0106),
    CC_QueryCorpContacts(0x0107),
    CC_QueryFriends(0x0108),
    CC_ListFriendInfo(0x0109),
    CC_QueryOnlineFriends(0x010A),
    CC_AcceptFriend(0x010B),
    CC_RejectFriend(0x010C),
    CC_ChatMessage(0x010D),
    CC_SendGroupMsg(0x010E),
    CC_NewsMessage(0x010F),
    CC_QueryGroupMembers(0x0110),
    CC_AcceptJoinInGroup(0x0111),
    CC_GetMsgLog(0x0112),
    CC_QueryMobile(0x0113),
    CC_GetSensitive(0x0114),
    /**
     * Class 2 codes: for 0x0201, MsgId.getMsgClass computes 0x0201 >> 8 = 2, which is
     * MC_Conference.
     */
    CC_CreateConferenceCTC(0x0201),
    CC_GetConferenceList(0x0202),
    CC_GetMemberInfo(0x0203),
    CC_FriendStateChanged(0x0301),
    CC_FriendRemoved(0x0302),
    CC_FriendAdding(0x0303),
    CC_FriendAddResult(0x0304),
    CC_FriendRelationChanged(0x0305),
    CC_GroupRemoved(0x0306),
    CC_RequestJoinInGroupNotify(0x0307),
    CC_GroupMemberChangedNotify(0x0308),
    CC_GroupMsgResultNotify(0x0309),
    CC_ChatMessageNotify(0x030A),
    CC_ChatResultNotify(0x030B),
    CC_ChatMsgReadNotify(0x030C),
    CC_ChatMsgInputNotify(0x030D),
    CC_GroupMsgNotify(0x030E),
    CC_TempGroupMsgNotify(0x030F),
    CC_TempGroupAdminMsgNotify(0x0310),
    CC_SmsNotify(0x0311),
    CC_KickOffNotify(0x0312),
    CC_KickOffByGroupAdminNotify(0x0313),
    CC_CTDStateNotify(0x0314),
    CC_CtcStateNotify(0x0315),
    CC_CTCFieldNotify(0x0316),
    CC_IPPhoneStateNotify(0x0317),
    CC_ConfStateNotify(0x0318),
    CC_ConfUserInfoNotify(0x0319),
    CC_ConfigChangeNotify(0x031A),
    CC_SpeakerNotify(0x031B),
    CC_GetConfig(0x0401),
    CC_GetInCallForward(0x0402),
    CC_GetCallLog(0x0403),
    CC_GetVoiceMailList(0x0404);

    private final int value_;

    CmdCode(int value)
    {
        value_ = value;
    }

    public int value()
    {
        return value_;
    }

    /**
     * The code of that value, or CC_Unknown.
     */
    public static CmdCode get(int value)
    {
        // Linear search over all constants on every call; the values are distinct, so at most one
        // can match.
        for (CmdCode c : values())
        {
            if (c.value_ == value)
                return c;
        }
        return CC_Unknown;
    }
}
