/*
 * Turns tagged text from the call layer into model objects, and builds tagged strings to send
 * back. All reading goes through findStringElement, which cuts out the text between the first
 * matching open and close tags, or returns a default. Parsers that route numbers through
 * stringToInt get -1 (BUTT) for missing or bad values. Parsers that call Integer.parseInt,
 * Integer.valueOf or Float.parseFloat directly throw NumberFormatException instead. Repeated items
 * use index-suffixed tags such as "<historyNum0>", counted from the first such tag. process and
 * parseToString use reflection to write an object's fields as tags, and the static methods share
 * no state.
 */
package mimenia;

import common.Base64;
import common.EUAType;
import common.HdacceleType;
import common.IpType;
import common.Log;
import common.MediaSendMode;
import common.MediaType;
import common.TransportType;
import common.TupBool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import object.AudioStreamInfo;
import object.ContactInfo;
import object.DecodeSuccessInfo;
import object.HdacceleRate;
import object.KickOutInfo;
import object.NetAddress;
import object.OnLineState;
import object.StreamInfo;
import object.TupDevice;
import object.TupMsgWaitInfo;
import object.TupRegisterResult;
import object.TupStreamInfo;
import object.VideoStreamInfo;

/**
 * 字段解析
 */
public final class TupParser {

    /** 校验失败，整数为-1 */
    public static final int BUTT = -1;

    /** handle元素的开始标签 */
    public static final String AUDIO_END_FILE_STA = "<handle>";

    /** handle元素的结束标签 */
    public static final String AUDIO_END_FILE_END = "</handle>";

    /*************** Cmessage *******************/
    /** callId元素的开始标签 */
    public static final String CALLID_STA = "<callId>";

    /** callId元素的结束标签 */
    public static final String CALLID_END = "</callId>";

    public static final String MOBILE_ROUTE_CHANGE_ROUTE_STA = "<route>";

    public static final String MOBILE_ROUTE_CHANGE_ROUTE_END = "</route>";

    /** result元素的开始标签 */
    public static final String DMRESULT_RESULT_STA = "<result>";

    /** result元素的结束标签 */
    public static final String DMRESULT_RESULT_END = "</result>";

    /** length元素的开始标签 */
    public static final String DMRESULT_LENGTH_STA = "<length>";

    /** length元素的结束标签 */
    public static final String DMRESULT_LENGTH_END = "</length>";

    /** pszNum元素的开始标签 */
    public static final String DMRESULT_PSZNUM_STA = "<pszNum>";

    /** pszNum元素的结束标签 */
    public static final String DMRESULT_PSZNUM_END = "</pszNum>";

    /** startResult元素的开始标签 */
    public static final String STARTCALL_RESULT_STA = "<startResult>";

    /** startResult元素的结束标签 */
    public static final String STARTCALL_RESULT_END = "</startResult>";

    /** 视频方向旋转参数orientType的开始标签 */
    public static final String VIDEO_ORIENTTYPE_STA = "<orientType>";

    /** orientType元素的结束标签 */
    public static final String VIDEO_ORIENTTYPE_END = "</orientType>";

    /** 视频宽度参数width元素的开始标签 */
    public static final String VIDEO_FRAMESIZE_CHANGE_WIDTH_STA = "<width>";

    /** width元素的结束标签 */
    public static final String VIDEO_FRAMESIZE_CHANGE_WIDTH_END = "</width>";

    /** 视频高度参数height元素的开始标签 */
    public static final String VIDEO_FRAMESIZE_CHANGE_HEIGHT_STA = "<height>";

    /** height元素的结束标签 */
    public static final String VIDEO_FRAMESIZE_CHANGE_HEIGHT_END = "</height>";

    /** mos元素的开始标签 */
    public static final String STATISTIC_MOS_MOS_STA = "<mos>";

    /** mos元素的结束标签 */
    public static final String STATISTIC_MOS_MOS_END = "</mos>";

    /** event元素的开始标签 */
    public static final String REFRESH_VIEW_EVENT_STA = "<event>";

    /** event元素的结束标签 */
    public static final String REFRESH_VIEW_EVENT_END = "</event>";

    /** mediaType元素的开始标签 */
    public static final String REFRESH_VIEW_MEDIATYPE_STA = "<mediaType>";

    /** mediaType元素的结束标签 */
    public static final String REFRESH_VIEW_MEDIATYPE_END = "</mediaType>";

    /** encryptData元素的开始标签 */
    public static final String RSAPUBLICENCRYPT_ENCRYPTDATA_STA = "<encryptData>";

    /** encryptData元素的结束标签 */
    public static final String RSAPUBLICENCRYPT_ENCRYPTDATA_END = "</encryptData>";

    /** 弹窗类型中media元素的开始标签 */
    public static final String DIALOG_INFO_MEDIA_TYPE_STA = "<mediaType>";

    /** 弹窗类型中media元素的结束标签 */
    public static final String DIALOG_INFO_MEDIA_TYPE_END = "</mediaType>";

    /** 弹窗类型中subMedia元素的开始标签 */
    public static final String DIALOG_INFO_SUB_MEDIA_TYPE_STA = "<subMediaType>";

    /** 弹窗类型中subMedia元素的结束标签 */
    public static final String DIALOG_INFO_SUB_MEDIA_TYPE_END = "</subMediaType>";

    /** 弹窗类型中infoBody元素的开始标签 */
    public static final String DIALOG_INFO_BODY_STA = "<infoBody>";

    /** 弹窗类型中infoBody元素的结束标签 */
    public static final String DIALOG_INFO_BODY_END = "</infoBody>";

    /** isVideo元素的开始标签 */
    public static final String MODIFY_VIDEO_ISVIDEO_STA = "<isVideo>";

    /** isVideo元素的结束标签 */
    public static final String MODIFY_VIDEO_ISVIDEO_END = "</isVideo>";

    /** videoResult元素的开始标签 */
    public static final String MODIFY_VIDEO_RESULT_STA = "<videoResult>";

    /** videoResult元素的结束标签 */
    public static final String MODIFY_VIDEO_RESULT_END = "</videoResult>";

    /** codecType元素的开始标签 */
    public static final String SESSION_CODEC_CODECTYPE_STA = "<codecType>";

    /** codecType元素的结束标签 */
    public static final String SESSION_CODEC_CODECTYPE_END = "</codecType>";

    /** mediaType元素的开始标签 */
    public static final String SESSION_CODEC_MEDIATYPE_STA = "<mediaType>";

    /** mediaType元素的结束标签 */
    public static final String SESSION_CODEC_MEDIATYPE_END = "</mediaType>";

    /** codecName元素的开始标签 */
    public static final String SESSION_CODEC_CODECNAME_STA = "<codecName>";

    /** codecName元素的结束标签 */
    public static final String SESSION_CODEC_CODECNAME_END = "</codecName>";

    /** 网络质量信息中netLevel元素的开始标签 */
    public static final String NETQUALITY_CHANGE_NETLEVEL_STA = "<netLevel>";

    /** netLevel元素的结束标签 */
    public static final String NETQUALITY_CHANGE_NETLEVEL_END = "</netLevel>";

    /** 网络质量信息中netError元素的开始标签 */
    public static final String NETQUALITY_CHANGE_NETERROR_STA = "<netError>";

    /** netError元素的结束标签 */
    public static final String NETQUALITY_CHANGE_NETERROR_END = "</netError>";

    /*********** QoSInfo ************/

    /** 丢包率参数lost元素的开始标签 */
    public static final String STATISTIC_NETINFO_LOST_STA = "<lost>";

    /** lost元素的结束标签 */
    public static final String STATISTIC_NETINFO_LOST_END = "</lost>";

    /** 延迟信息参数delay元素的开始标签 */
    public static final String STATISTIC_NETINFO_DELAY_STA = "<delay>";

    /** delay元素的结束标签 */
    public static final String STATISTIC_NETINFO_DELAY_END = "</delay>";

    /** 抖动信息参数jitter元素的开始标签 */
    public static final String STATISTIC_NETINFO_JITTER_STA = "<jitter>";

    /** jitter元素的结束标签 */
    public static final String STATISTIC_NETINFO_JITTER_END = "</jitter>";

    /** 信息参数LocalIP元素的开始标签 */
    public static final String STATISTIC_QOSINFO_LOCALIP_STA = "<LocalIP>";

    /** LocalIP元素的结束标签 */
    public static final String STATISTIC_QOSINFO_LOCALIP_END = "</LocalIP>";

    /** 信息参数RemoteIP元素的开始标签 */
    public static final String STATISTIC_QOSINFO_REMOTEIP_STA = "<RemoteIP>";

    /** RemoteIP元素的结束标签 */
    public static final String STATISTIC_QOSINFO_REMOTEIP_END = "</RemoteIP>";

    /** 信息参数mosval元素的开始标签 */
    public static final String STATISTIC_QOSINFO_MOS_STA = "<mosval>";

    /** mosval元素的结束标签 */
    public static final String STATISTIC_QOSINFO_MOS_END = "</mosval>";

    /** 信息参数jitterval元素的开始标签 */
    public static final String STATISTIC_QOSINFO_JITTER_STA = "<jitterval>";

    /** jitterval元素的结束标签 */
    public static final String STATISTIC_QOSINFO_JITTER_END = "</jitterval>";

    /** 信息参数delayval元素的开始标签 */
    public static final String STATISTIC_QOSINFO_DELAY_STA = "<delayval>";

    /** delayval元素的结束标签 */
    public static final String STATISTIC_QOSINFO_DELAY_END = "</delayval>";

    /** 信息参数lostval元素的开始标签 */
    public static final String STATISTIC_QOSINFO_LOST_STA = "<lostval>";

    /** lostval元素的结束标签 */
    public static final String STATISTIC_QOSINFO_LOST_END = "</lostval>";

    /** 信息参数HMEVersion元素的开始标签 */
    public static final String STATISTIC_QOSINFO_HMEVERSION_STA = "<HMEVersion>";

    /** HMEVersion元素的结束标签 */
    public static final String STATISTIC_QOSINFO_HMEVERSION_END = "</HMEVersion>";

    /** 信息参数AudioCodec元素的开始标签 */
    public static final String STATISTIC_QOSINFO_AUDIOCODEC_STA = "<AudioCodec>";

    /** AudioCodec元素的结束标签 */
    public static final String STATISTIC_QOSINFO_AUDIOCODEC_END = "</AudioCodec>";

    /** 信息参数abnormityTime元素的开始标签 */
    public static final String STATISTIC_QOSINFO_ABNORMITYTIME_STA = "<abnormityTime>";

    /** abnormityTime元素的结束标签 */
    public static final String STATISTIC_QOSINFO_ABNORMITYTIME_END = "</abnormityTime>";

    /**
     * Same text as VIDEO_OPERATION_TYPE_STA. findStringElement returns the first match, so in a
     * message that holds "<type>" more than once, both constants read the same first element.
     */
    public static final String SERVICE_CALL_TYPE_STA = "<type>";

    public static final String SERVICE_CALL_TYPE_END = "</type>";

    /**
     * This prefix and its closing partner have no trailing '>', so they match the first indexed
     * element, such as "<historyNum2>". parserHistoryInfo reads the digits between the prefix and
     * '>' as the last index.
     */
    public static final String IMS_FORWARD_RESULT_HISTORYNUM_STA = "<historyNum";

    public static final String IMS_FORWARD_RESULT_HISTORYNUM_END = "</historyNum";

    /**
     * Used by parserMsgWaitInfo to find the first indexed "<msgTypeN>" element and read N. The
     * other MSG_WAIT prefixes have the same open-ended form, but the per-item tags are built
     * inline with their index and '>'.
     */
    public static final String MSG_WAIT_INFOS_MSGTYPE_STA = "<msgType";

    public static final String MSG_WAIT_INFOS_MSGTYPE_END = "</msgType";

    public static final String MSG_WAIT_INFOS_NEWMSGNUM_STA = "<newMsgNum";

    public static final String MSG_WAIT_INFOS_NEWMSGNUM_END = "</newMsgNum";

    public static final String MSG_WAIT_INFOS_OLDMSGNUM_STA = "<oldMsgNum";

    public static final String MSG_WAIT_INFOS_OLDMSGNUM_END = "</oldMsgNum";

    public static final String MSG_WAIT_INFOS_NEWEMGMSGNUM_STA = "<newEmgMsgNum";

    public static final String MSG_WAIT_INFOS_NEWEMGMSGNUM_END = "</newEmgMsgNum";

    public static final String MSG_WAIT_INFOS_OLDEMGMSGNUM_STA = "<oldEmgMsgNum";

    public static final String MSG_WAIT_INFOS_OLDEMGMSGNUM_END = "</oldEmgMsgNum";

    public static final String MSG_WAIT_INFOS_SUBSCRIBER_STA = "<subscriber";

    public static final String MSG_WAIT_INFOS_SUBSCRIBER_END = "</subscriber";

    public static final String VIDEO_OPERATION_TYPE_STA = "<type>";

    public static final String VIDEO_OPERATION_TYPE_END = "</type>";

    public static final String VIDEO_OPERATION_RENDERHANLE_STA = "<renderHanle>";

    public static final String VIDEO_OPERATION_RENDERHANLE_END = "</renderHanle>";

    public static final String VIDEO_OPERATION_OPERATION_STA = "<operation>";

    public static final String VIDEO_OPERATION_OPERATION_END = "</operation>";

    /**
     * The device parser builds the full "<strNameN>" tags itself, adding the index and '>' to this
     * same prefix text.
     */
    public static final String MEDIA_GET_DEVICES_STRNAME_STA = "<strName";

    public static final String MEDIA_GET_DEVICES_STRNAME_END = "</strName";

    /**
     * parserTupmediaDevices searches for this open-ended prefix, so "<index3>" matches and "3" is
     * taken as the last device index.
     */
    public static final String MEDIA_GET_DEVICES_INDEX_STA = "<index";

    public static final String MEDIA_GET_DEVICES_INDEX_END = "</index";

    /*************************** TupCall *********************** */

    /**
     * 解析呼叫信息
     * 
     * @param paramXML String
     * @return TupCall
     */
    public static TupCall paserCallInfo(String paramXML) {
        // Every integer field goes through stringToInt with BUTT. A tag that is absent, empty,
        // non-numeric, padded with spaces or outside the int range leaves -1, and absent string
        // fields become "". The method therefore never throws for a missing tag. Each lookup scans
        // from the start of paramXML, so if a tag appears twice only its first occurrence counts.
        TupCall tupCallNode = new TupCall();

        // For "<callId>7</callId>" this sets 7; for "<callId>x</callId>" or no callId element it
        // sets -1.
        tupCallNode.setCallId(stringToInt(findStringElement(paramXML, CALLID_STA, CALLID_END, ""), BUTT));

        tupCallNode.setSipAccountID(stringToInt(
                findStringElement(paramXML, "<sipaccountId>", "</sipaccountId>", ""), BUTT));

        tupCallNode.setCallType(stringToInt(
                findStringElement(paramXML, "<callType>", "</callType>", ""), BUTT));

        tupCallNode.setCallState(stringToInt(
                findStringElement(paramXML, "<callState>", "</callState>", ""), BUTT));

        // The search tag includes '>', so "<telNum>" does not match inside "<telNumTel>", and the
        // two fields stay separate.
        tupCallNode.setTelNumber(findStringElement(paramXML, "<telNum>", "</telNum>", ""));

        tupCallNode.setFromDisplayName(findStringElement(paramXML, "<displayName>",
                "</displayName>", ""));

        tupCallNode.setReasonCode(stringToInt(
                findStringElement(paramXML, "<reasonCode>", "</reasonCode>", ""), BUTT));

        tupCallNode.setIsIn(stringToInt(findStringElement(paramXML, "<isIn>", "</isIn>", ""), BUTT));

        tupCallNode.setIsPassiveEnd(stringToInt(
                findStringElement(paramXML, "<isPassiveEnd>", "</isPassiveEnd>", ""), BUTT));

        tupCallNode.setAlertType(stringToInt(
                findStringElement(paramXML, "<alertType>", "</alertType>", ""), BUTT));

        tupCallNode.setIsAccept(stringToInt(
                findStringElement(paramXML, "<isAccept>", "</isAccept>", ""), BUTT));

        tupCallNode.setIsTimeout(stringToInt(
                findStringElement(paramXML, "<isTimeout>", "</isTimeout>", ""), BUTT));

        tupCallNode.setIsInLocalConf(stringToInt(
                findStringElement(paramXML, "<isInLocalConf>", "</isInLocalConf>", ""), BUTT));

        tupCallNode.setIsInBridgeConf(stringToInt(
                findStringElement(paramXML, "<isInBridgeConf>", "</isInBridgeConf>", ""), BUTT));

        tupCallNode
                .setCompletedElsewhere(stringToInt(findStringElement(paramXML, "<completedElsewhere>",
                        "</completedElsewhere>", ""), BUTT));

        tupCallNode.setIsAutoAnswer(stringToInt(
                findStringElement(paramXML, "<isAutoAnswer>", "</isAutoAnswer>", ""), BUTT));

        tupCallNode.setAutoAnswerTime(stringToInt(
                findStringElement(paramXML, "<autoAnswerTime>", "</autoAnswerTime>", ""), BUTT));

        tupCallNode.setCause(stringToInt(findStringElement(paramXML, "<cause>", "</cause>", ""),
                BUTT));

        tupCallNode.setPresetMsg(findStringElement(paramXML, "<presetMsg>", "</presetMsg>", ""));

        tupCallNode.setIsPaging(stringToInt(
                findStringElement(paramXML, "<isPaging>", "</isPaging>", ""), BUTT));

        tupCallNode.setHaveSDP(stringToInt(findStringElement(paramXML, "<haveSDP>", "</haveSDP>", ""), BUTT));

        tupCallNode.setUriType(stringToInt(findStringElement(paramXML, "<uriType>", "</uriType>", ""), BUTT));

        tupCallNode.setIsFwdCallForbidden(stringToInt(
                findStringElement(paramXML, "<isFwdCallForbidden>", "</isFwdCallForbidden>", ""),
                BUTT));

        tupCallNode.setIsFwdCall(stringToInt(findStringElement(paramXML, "<isFwdCall>", "</isFwdCall>", ""), BUTT));

        tupCallNode.setFwdFromNum(findStringElement(paramXML, "<fwdFromNum>", "</fwdFromNum>", ""));

        tupCallNode.setFwdFromName(findStringElement(paramXML, "<fwdFromName>", "</fwdFromName>", ""));

        tupCallNode.setTelNumTel(findStringElement(paramXML, "<telNumTel>", "</telNumTel>", ""));

        tupCallNode.setDisplayNameTel(findStringElement(paramXML,
                "<disPlayNameTel>",
                "</disPlayNameTel>",
                ""));
        
        tupCallNode.setIsShareLine(stringToInt(
        		findStringElement(paramXML, "<isShareLine>", "</isShareLine>", ""), BUTT));
		
		tupCallNode.setScaLineId(stringToInt(
				findStringElement(paramXML, "<scaLineId>", "</scaLineId>", ""), BUTT));
		
		tupCallNode.setBossLineId(stringToInt(
				findStringElement(paramXML, "<bossLineId>", "</bossLineId>", ""), BUTT));
		
		tupCallNode.setIsReplace(stringToInt(
				findStringElement(paramXML, "<isReplace>", "</isReplace>", ""), BUTT));
		
		tupCallNode.setReplaceId(stringToInt(
				findStringElement(paramXML, "<replaceId>", "</replaceId>", ""), BUTT));
		
		tupCallNode.setBossNum(findStringElement(paramXML, "<bossNum>", "</bossNum>", ""));
		
		tupCallNode.setRmtCtrl(stringToInt(
				findStringElement(paramXML, "<rmtCtrl>", "</rmtCtrl>", ""), BUTT));
		
		tupCallNode.setSwitchId(stringToInt(
				findStringElement(paramXML, "<switchId>", "</switchId>", ""), BUTT));
		
		tupCallNode.setIsFocus(stringToInt(
				findStringElement(paramXML, "<isFocus>", "</isFocus>", ""), BUTT));
		
		tupCallNode.setServerConfType(findStringElement(paramXML, "<serverConfType>", "</serverConfType>", ""));
		
		tupCallNode.setServerConfID(findStringElement(paramXML, "<serverConfID>", "</serverConfID>", ""));
		
		// Reads the same "<orientType>" pair named by the VIDEO_ORIENTTYPE constants.
		tupCallNode.setOrientType(stringToInt(findStringElement(paramXML, VIDEO_ORIENTTYPE_STA, VIDEO_ORIENTTYPE_END, ""),
                BUTT));
		
		tupCallNode.setLocalAddr(findStringElement(paramXML, "<localAddr>", "</localAddr>", ""));
		
		tupCallNode.setRemoteAddr(findStringElement(paramXML, "<remoteAddr>", "</remoteAddr>", ""));
        
		tupCallNode.setReinvieType(stringToInt(
				findStringElement(paramXML, "<reinvieType>", "</reinvieType>", ""), BUTT));
		
		// The integer handed to MediaSendMode.getByIndex is -1 when the tag is missing. What that
		// lookup returns for -1 is decided inside MediaSendMode.
		tupCallNode.setAudioSendMode(MediaSendMode.getByIndex(stringToInt(
                findStringElement(paramXML, "<enAudioSendMode>", "</enAudioSendMode>", ""), BUTT)));
		
		tupCallNode.setVideoSendMode(MediaSendMode.getByIndex(stringToInt(
                findStringElement(paramXML, "<enVideoSendMode>", "</enVideoSendMode>", ""), BUTT)));
		
		tupCallNode.setDataSendMode(MediaSendMode.getByIndex(stringToInt(
                findStringElement(paramXML, "<enDataSendMode>", "</enDataSendMode>", ""), BUTT)));
		
		
		tupCallNode.setRemoteURI(findStringElement(paramXML, "<remoteURI>", "</remoteURI>", ""));

        return tupCallNode;
    }

    /**
     * 解析流信息
     * 
     * @param paramXML String
     * @return TupStreamInfo
     */
    public static TupStreamInfo paserStreamInfo(String paramXML) {
        // Only the two audio protocol strings are read; each is "" when its tag is absent.
        TupStreamInfo streamInfo = new TupStreamInfo();
        streamInfo.setEncodeProtocol(findStringElement(paramXML,
                "<audioStreamInfo_encodeProtocol>",
                "</audioStreamInfo_encodeProtocol>",
                ""));
        streamInfo.setDecodeProtocol(findStringElement(paramXML,
                "<audioStreamInfo_decodeProtocol>",
                "</audioStreamInfo_decodeProtocol>",
                ""));
        return streamInfo;
    }

    /*************************** TupRegisterResult *********************** */

    /**
     * 解析注册结果信息
     * 
     * @param xml String
     * @return TupRegisterResult
     */
    public static TupRegisterResult parserRegisterAck(String xml) {
        // The account id comes from "<accountId>", not the "<sipaccountId>" tag that paserCallInfo
        // uses. Numeric fields fall back to -1 and text fields to "".
        TupRegisterResult tupRegisterResult = new TupRegisterResult();

        tupRegisterResult.setSipAccountID(stringToInt(findStringElement(xml,
                "<accountId>",
                "</accountId>",
                ""), BUTT));

        tupRegisterResult.setRegState(stringToInt(findStringElement(xml,
                "<regState>",
                "</regState>",
                ""), BUTT));

        tupRegisterResult.setReasonCode(stringToInt(findStringElement(xml,
                "<reasonCode>",
                "</reasonCode>",
                ""), BUTT));

        tupRegisterResult.setUserNum(findStringElement(xml, "<userNum>", "</userNum>", ""));

        tupRegisterResult.setTelNum(findStringElement(xml, "<telNum>", "</telNum>", ""));

        // The "<server>" element's text is stored as the server type without conversion.
        tupRegisterResult.setServerType(findStringElement(xml, "<server>", "</server>", ""));

        return tupRegisterResult;
    }

    /**
     * 解析音视频设备信息
     * 
     * @param paramXML String
     * @return List<TupDevice>
     */
    public static List<TupDevice> parserTupmediaDevices(String paramXML) {
        // Reads the first "<index..." element to learn how many devices follow. For
        // "<index2>x</index2>" the open prefix is "<index" and the close prefix is "</index", so
        // sIndex becomes "2>x".
        String sIndex = findStringElement(paramXML,
                MEDIA_GET_DEVICES_INDEX_STA,
                MEDIA_GET_DEVICES_INDEX_END,
                "");

        Log.v("mimenia", sIndex);
        // Splitting "2>x" on '>' gives ["2","x"], so s[0] is the number. An empty sIndex gives
        // [""], so s[0] always exists, and stringToInt turns "" into BUTT.
        String[] s = sIndex.split(">");
        int iIndex = stringToInt(s[0], BUTT);
        List<TupDevice> tupDevices = null;

        // When the count cannot be read the method returns null, not an empty list, so callers
        // must check for null.
        if (BUTT != iIndex) {
            tupDevices = new ArrayList<TupDevice>();
            // The bound is inclusive: an index of 2 yields three devices, 0 to 2. A value below
            // -1, such as -2, skips the loop and returns an empty list.
            for (int i = 0; i <= iIndex; i++) {
                TupDevice tupMediaDevice = new TupDevice();
                // A device whose "<strNameN>" tag is missing is still added, with an empty name.
                tupMediaDevice.setStrName(findStringElement(paramXML,
                        "<strName" + i + ">",
                        "</strName" + i + ">",
                        ""));
                // The stored index is the loop position, not a number read from the text.
                tupMediaDevice.setIndex(i);
                tupDevices.add(tupMediaDevice);
            }

        }

        return tupDevices;

    }

    /**
     * 解析消息等待信息
     * 
     * @param paramXML String
     * @return List<TupMsgWaitInfo>
     */
    public static List<TupMsgWaitInfo> parserMsgWaitInfo(String paramXML) {
        // Uses the same counting scheme as parserTupmediaDevices. The digits after the first
        // "<msgType" prefix give the last index, and items 0 through that index are read.
        String sIndex = findStringElement(paramXML,
                MSG_WAIT_INFOS_MSGTYPE_STA,
                MSG_WAIT_INFOS_MSGTYPE_END,
                "");

        Log.v("mimenia", sIndex);
        String[] s = sIndex.split(">");
        int iIndex = stringToInt(s[0], BUTT);
        List<TupMsgWaitInfo> tupMsgWaitInfo = null;

        if (BUTT != iIndex) {
            tupMsgWaitInfo = new ArrayList<TupMsgWaitInfo>();
            for (int i = 0; i <= iIndex; i++) {

                TupMsgWaitInfo msgWaitInfo = new TupMsgWaitInfo();

                // Each per-item number falls back to -1 on its own. A partly present item is still
                // added, with -1 in the fields it lacks.
                int msgType = stringToInt(findStringElement(paramXML,
                        "<msgType" + i + ">",
                        "</msgType" + i + ">",
                        ""), BUTT);

                int newMsgNum = stringToInt(findStringElement(paramXML,
                        "<newMsgNum" + i + ">",
                        "</newMsgNum" + i + ">",
                        ""), BUTT);

                int oldMsgNum = stringToInt(findStringElement(paramXML,
                        "<oldMsgNum" + i + ">",
                        "</oldMsgNum" + i + ">",
                        ""), BUTT);

                int newEmgMsgNum = stringToInt(findStringElement(paramXML,
                        "<newEmgMsgNum" + i + ">",
                        "</newEmgMsgNum" + i + ">",
                        ""), BUTT);

                int oldEmgMsgNum = stringToInt(findStringElement(paramXML,
                        "<oldEmgMsgNum" + i + ">",
                        "</oldEmgMsgNum" + i + ">",
                        ""), BUTT);

                // A missing subscriber becomes "" for that item.
                String subscriber = findStringElement(paramXML, "<subscriber" + i + ">",
                        "</subscriber" + i + ">", "");

                msgWaitInfo.setMsgType(msgType);
                msgWaitInfo.setNewMsgNum(newMsgNum);
                msgWaitInfo.setOldMsgNum(oldMsgNum);
                msgWaitInfo.setNewEmgMsgNum(newEmgMsgNum);
                msgWaitInfo.setOldEmgMsgNum(oldEmgMsgNum);
                msgWaitInfo.setSubscriber(subscriber);

                tupMsgWaitInfo.add(msgWaitInfo);
            }

        }

        return tupMsgWaitInfo;
    }
    
    /**
     * Returns one string per "<historyNumN>" element from 0 up to the index found after the first
     * "<historyNum" prefix, or null if that index cannot be read. For example,
     * "<historyNum1>a</historyNum1><historyNum0>b</historyNum0>" gives ["b","a"], because entries
     * are read by index, not by position.
     */
    public static List<String> parserHistoryInfo(String paramXML) {
        String sIndex = findStringElement(paramXML,
                IMS_FORWARD_RESULT_HISTORYNUM_STA,
                IMS_FORWARD_RESULT_HISTORYNUM_END,
                "");

        Log.v("mimenia", sIndex);
        String[] arr = sIndex.split(">");
        int iIndex = stringToInt(arr[0], BUTT);
        List<String> strNum = null;

        if (BUTT != iIndex) {
        	strNum = new ArrayList<String>();
            for (int i = 0; i <= iIndex; i++) {
            	// A missing entry is added as "", so the list size depends only on the index read
            	// above.
            	strNum.add(findStringElement(paramXML,
                        "<historyNum" + i + ">",
                        "</historyNum" + i + ">",
                        ""));
            }

        }

        return strNum;
    }

    /**
     * Fills a NetAddress from its tags. Strings default to "", while the password length and the
     * EUA type index default to 0 rather than BUTT.
     */
    public static NetAddress parserNetAddress(String paramXML) {
        NetAddress netAddress = new NetAddress();
        netAddress.setAddress(findStringElement(paramXML, "<address>", "</address>", ""));
        netAddress.setUserName(findStringElement(paramXML, "<userName>", "</userName>", ""));
        // The raw password text is stored first, then read back and replaced by the output of
        // Base64.decode. The stored value is therefore the decoded form, not the text inside
        // "<password>".
        netAddress.setPassword(findStringElement(paramXML, "<password>", "</password>", ""));
        String str = netAddress.getPassword();
        str = Base64.decode(str);
        netAddress.setPassword(str);
        // The length is taken from "<passwordLen>" as sent; it is not computed from the decoded
        // password.
        int passwordLen = stringToInt(findStringElement(paramXML,
                "<passwordLen>",
                "</passwordLen>",
                ""), 0);
        netAddress.setPasswordLen(passwordLen);
        netAddress.setFilePath(findStringElement(paramXML, "<filePath>", "</filePath>", ""));
        netAddress.setVersion(findStringElement(paramXML, "<version>", "</version>", ""));
        netAddress.setDNValue(findStringElement(paramXML, "<acDNValue>", "</acDNValue>", ""));
        // EUAType.getByIndex receives 0 when "<eEUAType>" is absent or not numeric.
        netAddress.setEuaType(EUAType.getByIndex(stringToInt(findStringElement(paramXML,
                "<eEUAType>",
                "</eEUAType>",
                ""), 0)));
        return netAddress;
    }

    /**
     * @param paramString String
     * @param paramInt int
     * @return int
     */
    public static int stringToInt(String paramString, int paramInt) {
        // Returns the fallback for null, "" or anything Integer.parseInt rejects. For example,
        // "42" gives 42 and "-5" gives -5, but "4.2", " 7" and "2147483648" (too large for an int)
        // all give paramInt, with the exception swallowed.
        if (paramString != null && !paramString.equals("")) {

            try {
                paramInt = Integer.parseInt(paramString);
            } catch (NumberFormatException localNumberFormatException) {

            }
        }
        return paramInt;
    }

    /**
     * @param paramString String
     * @param paramFloat float
     * @return float
     */
    public static float stringToFloat(String paramString, float paramFloat) {
        // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3" (1000.0)
        // and "NaN". Only null, "" or text it rejects falls back to paramFloat.
        if (paramString != null && !paramString.equals("")) {

            try {
                paramFloat = Float.parseFloat(paramString);
            } catch (NumberFormatException localNumberFormatException) {

            }
        }
        return paramFloat;
    }

    /**
     * @param paramString String
     * @param paramString1 String
     * @param paramString2 String
     * @param paramString3 String
     * @return String
     */
    public static String findStringElement(String paramString,
            String paramString1,
            String paramString2,
            String paramString3) {
        // The arguments are the text, the open tag, the close tag and the default. A null or empty
        // text returns the default without searching.
        if ((paramString != null) && (!paramString.equals(""))) {

            // Only the first occurrence of the open tag is used; later elements with the same tag
            // are never reached.
            int i = paramString.indexOf(paramString1);
            // The close-tag search starts at the open tag's position, so a close tag earlier in
            // the text is skipped. When the open tag is missing, i is -1 and indexOf searches from
            // 0, but the check below then discards the result.
            int j = paramString.indexOf(paramString2, i);
            String str = paramString3;
            // For "<a>5</a>" with "<a>" and "</a>": i=0, j=4, substring(3,4) gives "5". An empty
            // element "<a></a>" gives "", not the default. Content stops at the first close tag,
            // so nested elements of the same name are cut short.
            if ((i != -1) && (j != -1) && (j > i)) {

                str = paramString.substring(i + paramString1.length(), j);
            }
            return str;
        }
        return paramString3;
    }

    /**
     * 解析在线状态信息
     * 
     * @param paramXML String
     * @return OnLineState
     */
    public static OnLineState parserOnlineStateInfo(String paramXML) {
        // These reads call Integer.parseInt directly, so a missing or non-numeric
        // "<sipAccountId>", "<contactCount>", "<isLastPack>" or "<errorCode>" throws
        // NumberFormatException to the caller.
        OnLineState onLineState = new OnLineState();
        onLineState.setSipAccountId(Integer.parseInt(findStringElement(paramXML,
                "<sipAccountId>",
                "</sipAccountId>",
                "")));
        onLineState.setContactCount(Integer.parseInt(findStringElement(paramXML,
                "<contactCount>",
                "</contactCount>",
                "")));
        onLineState.setIsLastPack(Integer.parseInt(findStringElement(paramXML,
                "<isLastPack>",
                "</isLastPack>",
                "")));
        onLineState.setErrCode(Integer.parseInt(findStringElement(paramXML,
                "<errorCode>",
                "</errorCode>",
                "")));
        // Contacts are appended to the list the OnLineState getter returns, so they land inside
        // the returned object.
        List<ContactInfo> list = onLineState.getContactInfos();
        ContactInfo contactInfo;
        // One contact is read per index below contactCount. Because each tag includes '>', "<d1>"
        // does not match "<d10>". A missing "<aN>" or "<cN>" throws partway through the loop.
        for (int i = 0; i < onLineState.getContactCount(); i++) {

            contactInfo = new ContactInfo();
            contactInfo.setContactName(findStringElement(paramXML,
                    "<d" + i + ">",
                    "</d" + i + ">",
                    ""));
            contactInfo.setUcOnlineState(Integer.parseInt(findStringElement(paramXML,
                    "<a" + i + ">",
                    "</a" + i + ">",
                    "")));
            contactInfo.setUcProtocolType(Integer.parseInt(findStringElement(paramXML,
                    "<c" + i + ">",
                    "</c" + i + ">",
                    "")));

            list.add(contactInfo);
        }

        return onLineState;
    }

    /**
     * 解析成功信息
     * 
     * @param xml String
     * @return DecodeSuccessInfo
     */
    public static DecodeSuccessInfo getDecodeSuccessInfo(String xml) {
        // callId and enMeidaType (spelled this way in the tags) are parsed with Integer.parseInt,
        // so either tag missing throws NumberFormatException.
        DecodeSuccessInfo decodeSuccessInfo = new DecodeSuccessInfo();
        MediaType enMeidaType = MediaType.NotSet;
        decodeSuccessInfo.setCallId(Integer.parseInt(findStringElement(xml,
                "<callId>",
                "</callId>",
                "")));
        // 2 maps to video and 3 to data. Any other number, such as 1, is logged and leaves
        // MediaType.NotSet.
        switch (Integer.parseInt(findStringElement(xml, "<enMeidaType>", "</enMeidaType>", ""))) {
        case 2:
            enMeidaType = MediaType.CALL_E_DECODE_SUCCESS_VIDEO;
            break;

        case 3:
            enMeidaType = MediaType.CALL_E_DECODE_SUCCESS_DATA;
            break;
        default:
            Log.v("mimenia", "error mediaType!");
        }
        decodeSuccessInfo.setMediaType(enMeidaType);
        return decodeSuccessInfo;
    }

    /**
     * @param clazzName String
     * @return String
     */
    private static String getName(String clazzName) {
        // Keeps the text after the last dot: "object.KickOutInfo" becomes "KickOutInfo", and a
        // name with no dot is returned unchanged.
        int index = clazzName.lastIndexOf(".");
        if (index != -1) {
            clazzName = clazzName.substring(index + 1);
        }
        return clazzName;
    }

    /**
     * @param ourObject Object
     * @param index int
     * @return String
     */
    @SuppressWarnings("unchecked")
    private static String process(Object ourObject, int index) {
        // Writes one tag per declared field of ourObject, with strIndex added to every tag name.
        // Values are appended as-is, without escaping, so a '<' inside a String value passes
        // straight into the output.
        StringBuilder builder = new StringBuilder();
        try {

            // getDeclaredFields covers only the runtime class itself, not its superclasses, and
            // includes static fields, which are written too.
            Field[] arrField = ourObject.getClass().getDeclaredFields();

            String strIndex = null;
            // -1 means top level, with no suffix. Otherwise the position is added, giving tags
            // such as "<name0>".
            if (index == -1) {
                strIndex = "";
            } else {
                strIndex = String.valueOf(index);
            }

            for (Field field : arrField) {
                // Needed so private fields can be read; without it field.get would throw
                // IllegalAccessException.
                field.setAccessible(true);
                String name = getName(field.getName());

                // A null String or Integer still produces an empty pair, such as "<name></name>".
                if ((field.getType() == String.class) || (field.getType() == Integer.class)) {
                    builder.append("<" + name + strIndex + ">");
                    if (field.get(ourObject) != null) {
                        builder.append(String.valueOf(field.get(ourObject)));
                    }
                    builder.append("</" + name + strIndex + ">");
                } else if (field.getType() == List.class) {
                    List<Object> objects = (List<Object>) field.get(ourObject);
                    if (objects != null) {
                        builder.append("<" + name + strIndex + "Size>");
                        builder.append(String.valueOf(objects.size()));
                        builder.append("</" + name + strIndex + "Size>");
                        int i = 0;
                        for (Object o : objects) {
                            // Each element is processed with its list position as its index. Tags
                            // inside an element therefore carry that position, and a list inside
                            // an element gets a size tag such as "<items0Size>".
                            builder.append(process(o, i++));
                        }
                    }
                } else {
                    // Primitive fields, such as int, land here because their type is not
                    // Integer.class. They are boxed by field.get and written with toString, as are
                    // enums and other objects.
                    builder.append("<" + name + strIndex + ">");
                    if (field.get(ourObject) != null) {
                        builder.append(field.get(ourObject).toString());
                    }
                    builder.append("</" + name + strIndex + ">");
                }
            }

        } catch (IllegalAccessException e) {
            // On failure the text built so far is still returned, so the output may be missing
            // fields.
            e.printStackTrace();
        }

        return builder.toString();
    }

    /**
     * 代码自动封装写成XML
     * 
     * @param ourObject Object
     * @return String
     */
    public static String parseToString(Object ourObject) {
        // For an object.Foo with String a = "x" and Integer b = null, the result is
        // "<tupCall><Foo><a>x</a><b></b></Foo></tupCall>".
        String name = getName(ourObject.getClass().getName());
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<" + name + ">");
        builder.append(process(ourObject, -1));
        builder.append("</" + name + ">").append("</tupCall>");
        return builder.toString();
    }

    /**
     * 解析StreamInfo中Audio,Video,Data信息
     * 
     * @param xmlString String
     * @return StreamInfo
     */
    public static StreamInfo parseChannelInfo(String xmlString) {

        // Unlike paserCallInfo, there are no fallbacks here. Every numeric or flag tag is
        // converted with Integer.valueOf, Integer.parseInt, Float.valueOf or Float.parseFloat, so
        // a single missing one throws NumberFormatException and nothing is returned.
        StreamInfo streamInfo = new StreamInfo();
        AudioStreamInfo audioStreamInfo = new AudioStreamInfo();
        VideoStreamInfo videoStreamInfo = new VideoStreamInfo();
        // The data stream uses the VideoStreamInfo type and is filled from the "dataStreamInfo_"
        // tags, which mirror the "videoStreamInfo_" set one for one.
        VideoStreamInfo dataStreamInfo = new VideoStreamInfo();

        // The flag text becomes an Integer that is passed to TupBool.getByIndex. How unknown
        // numbers map is decided in TupBool.
        streamInfo.setIsIn(TupBool.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<bIsIn>",
                "</bIsIn>",
                ""))));
        streamInfo.setIsEndCall(TupBool.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<bIsEndCall>",
                "</bIsEndCall>",
                ""))));
        streamInfo.setLocalIP(findStringElement(xmlString, "<aclocalIp>", "</aclocalIp>", ""));
        streamInfo.setRemoteNum(findStringElement(xmlString, "<acRemoteNum>", "</acRemoteNum>", ""));
        streamInfo.setLocalNum(findStringElement(xmlString, "<acLocalNum>", "</acLocalNum>", ""));

        audioStreamInfo.setIsCalling(TupBool.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_bIsCalling>",
                "</audioStreamInfo_bIsCalling>",
                ""))));
        audioStreamInfo.setEncodeProtocol(findStringElement(xmlString,
                "<audioStreamInfo_encodeProtocol>",
                "</audioStreamInfo_encodeProtocol>",
                ""));
        audioStreamInfo.setDecodeProtocol(findStringElement(xmlString,
                "<audioStreamInfo_decodeProtocol>",
                "</audioStreamInfo_decodeProtocol>",
                ""));
        audioStreamInfo.setChannelID(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_channelId>",
                "</audioStreamInfo_channelId>",
                "")));
        audioStreamInfo.setSendBitRate(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_sendBitRate>",
                "</audioStreamInfo_sendBitRate>",
                "")));
        audioStreamInfo.setRecvBitRate(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_recvBitRate>",
                "</audioStreamInfo_recvBitRate>",
                "")));

        // Float.valueOf accepts forms such as "0.05" or "5e-2"; the value is stored unchanged.
        audioStreamInfo.setfSendLossFraction(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_sendLossFraction>",
                "</audioStreamInfo_sendLossFraction>",
                "")));

        audioStreamInfo.setfSendJitter(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_sendJitter>",
                "</audioStreamInfo_sendJitter>",
                "")));

        audioStreamInfo.setfSendDelay(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_sendDelay>",
                "</audioStreamInfo_sendDelay>",
                "")));

        audioStreamInfo.setUlRecvTotalLostPacket(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_recvTotalLostPacket>",
                "</audioStreamInfo_recvTotalLostPacket>",
                "")));

        audioStreamInfo.setfRecvLossFraction(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_recvLossFraction>",
                "</audioStreamInfo_recvLossFraction>",
                "")));

        audioStreamInfo.setfRecvJitter(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_recvJitter>",
                "</audioStreamInfo_recvJitter>",
                "")));

        audioStreamInfo.setfRecvDelay(Float.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_recvDelay>",
                "</audioStreamInfo_recvDelay>",
                "")));

        // The "bIsSRTP" number is turned into a TransportType through its index lookup.
        audioStreamInfo.setIsSRTP(TransportType.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<audioStreamInfo_bIsSRTP>",
                "</audioStreamInfo_bIsSRTP>",
                ""))));

        streamInfo.setAudioStreamInfo(audioStreamInfo);

        String videoString = findStringElement(xmlString,
                "<videoStreamInfo_encodeProtocol>",
                "</videoStreamInfo_encodeProtocol>",
                "");

        // The encode protocol text, from the "_encodeProtocol" tag, is stored as the encode name.
        videoStreamInfo.setEncodeName(videoString);

        videoStreamInfo.setDecodeName(findStringElement(xmlString,
                "<videoStreamInfo_decodeProtocol>",
                "</videoStreamInfo_decodeProtocol>",
                ""));
        videoStreamInfo.setEncoderSize(findStringElement(xmlString,
                "<videoStreamInfo_encodeSize>",
                "</videoStreamInfo_encodeSize>",
                ""));
        videoStreamInfo.setDecoderSize(findStringElement(xmlString,
                "<videoStreamInfo_decodeSize>",
                "</videoStreamInfo_decodeSize>",
                ""));
        videoStreamInfo.setSendFrameRate(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_sendFrameRate>",
                "</videoStreamInfo_sendFrameRate>",
                "")));
        videoStreamInfo.setRecvFrameRate(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_recvFrameRate>",
                "</videoStreamInfo_recvFrameRate>",
                "")));
        videoStreamInfo.setVideoSendBitRate(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_videoSendBitRate>",
                "</videoStreamInfo_videoSendBitRate>",
                "")));
        videoStreamInfo.setVideoRecvBitRate(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_videoRecvBitRate>",
                "</videoStreamInfo_videoRecvBitRate>",
                "")));
        videoStreamInfo.setEncoderProfile(findStringElement(xmlString,
                "<videoStreamInfo_encoderProfile>",
                "</videoStreamInfo_encoderProfile>",
                ""));
        videoStreamInfo.setDecoderProfile(findStringElement(xmlString,
                "<videoStreamInfo_decoderProfile>",
                "</videoStreamInfo_decoderProfile>",
                ""));
        videoStreamInfo.setVideoSendLossFraction(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_sendLossFraction>",
                "</videoStreamInfo_sendLossFraction>",
                "")));
        videoStreamInfo.setVideoSendJitter(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_sendJitter>",
                "</videoStreamInfo_sendJitter>",
                "")));
        videoStreamInfo.setVideoSendDelay(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_sendDelay>",
                "</videoStreamInfo_sendDelay>",
                "")));
        videoStreamInfo.setVideoRecvLossFraction(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_recvLossFraction>",
                "</videoStreamInfo_recvLossFraction>",
                "")));
        videoStreamInfo.setVideoRecvJitter(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_recvJitter>",
                "</videoStreamInfo_recvJitter>",
                "")));
        videoStreamInfo.setVideoRecvDelay(Float.parseFloat(findStringElement(xmlString,
                "<videoStreamInfo_recvDelay>",
                "</videoStreamInfo_recvDelay>",
                "")));
        // Height and width are read from "ulHeight" and "ulWidth" as signed ints, so a value above
        // Integer.MAX_VALUE throws.
        videoStreamInfo.setHeight(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_ulHeight>",
                "</videoStreamInfo_ulHeight>",
                "")));
        videoStreamInfo.setWidth(Integer.parseInt(findStringElement(xmlString,
                "<videoStreamInfo_ulWidth>",
                "</videoStreamInfo_ulWidth>",
                "")));
        videoStreamInfo.setIsSRTP(TransportType.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<videoStreamInfo_bIsSRTP>",
                "</videoStreamInfo_bIsSRTP>",
                ""))));

        streamInfo.setVideoStreamInfo(videoStreamInfo);

        String dataString = findStringElement(xmlString,
                "<dataStreamInfo_encodeProtocol>",
                "</dataStreamInfo_encodeProtocol>",
                "");

        // Fills dataStreamInfo in the same order as videoStreamInfo above, so both have the same
        // field set.
        dataStreamInfo.setEncodeName(dataString);
        dataStreamInfo.setDecodeName(findStringElement(xmlString,
                "<dataStreamInfo_decodeProtocol>",
                "</dataStreamInfo_decodeProtocol>",
                ""));
        dataStreamInfo.setEncoderSize(findStringElement(xmlString,
                "<dataStreamInfo_encodeSize>",
                "</dataStreamInfo_encodeSize>",
                ""));
        dataStreamInfo.setDecoderSize(findStringElement(xmlString,
                "<dataStreamInfo_decodeSize>",
                "</dataStreamInfo_decodeSize>",
                ""));
        dataStreamInfo.setSendFrameRate(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_sendFrameRate>",
                "</dataStreamInfo_sendFrameRate>",
                "")));
        dataStreamInfo.setRecvFrameRate(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_recvFrameRate>",
                "</dataStreamInfo_recvFrameRate>",
                "")));
        dataStreamInfo.setVideoSendBitRate(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_videoSendBitRate>",
                "</dataStreamInfo_videoSendBitRate>",
                "")));
        dataStreamInfo.setVideoRecvBitRate(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_videoRecvBitRate>",
                "</dataStreamInfo_videoRecvBitRate>",
                "")));
        dataStreamInfo.setEncoderProfile(findStringElement(xmlString,
                "<dataStreamInfo_encoderProfile>",
                "</dataStreamInfo_encoderProfile>",
                ""));
        dataStreamInfo.setDecoderProfile(findStringElement(xmlString,
                "<dataStreamInfo_decoderProfile>",
                "</dataStreamInfo_decoderProfile>",
                ""));
        dataStreamInfo.setVideoSendLossFraction(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_sendLossFraction>",
                "</dataStreamInfo_sendLossFraction>",
                "")));
        dataStreamInfo.setVideoSendJitter(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_sendJitter>",
                "</dataStreamInfo_sendJitter>",
                "")));
        dataStreamInfo.setVideoSendDelay(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_sendDelay>",
                "</dataStreamInfo_sendDelay>",
                "")));
        dataStreamInfo.setVideoRecvLossFraction(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_recvLossFraction>",
                "</dataStreamInfo_recvLossFraction>",
                "")));
        dataStreamInfo.setVideoRecvJitter(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_recvJitter>",
                "</dataStreamInfo_recvJitter>",
                "")));
        dataStreamInfo.setVideoRecvDelay(Float.parseFloat(findStringElement(xmlString,
                "<dataStreamInfo_recvDelay>",
                "</dataStreamInfo_recvDelay>",
                "")));
        dataStreamInfo.setHeight(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_ulHeight>",
                "</dataStreamInfo_ulHeight>",
                "")));
        dataStreamInfo.setWidth(Integer.parseInt(findStringElement(xmlString,
                "<dataStreamInfo_ulWidth>",
                "</dataStreamInfo_ulWidth>",
                "")));
        dataStreamInfo.setIsSRTP(TransportType.getByIndex(Integer.valueOf(findStringElement(xmlString,
                "<dataStreamInfo_bIsSRTP>",
                "</dataStreamInfo_bIsSRTP>",
                ""))));

        streamInfo.setDataStreamInfo(dataStreamInfo);

        return streamInfo;
    }

    /**
     * @param xmlString String
     * @return KickOutInfo
     */
    public static KickOutInfo parseKickOutInfo(String xmlString) {

        // A missing or non-numeric "<ipType>", "<isKickOff>" or "<sipAccountId>" throws
        // NumberFormatException.
        KickOutInfo kickOutInfo = new KickOutInfo();
        // The address falls back to "", while the numeric reads below do not. If one of them
        // throws, the half-filled object is discarded.
        kickOutInfo.setIpAddress(findStringElement(xmlString, "<ipAddress>", "</ipAddress>", ""));
        kickOutInfo.setIpType(IpType.getByIndex(Integer.parseInt(findStringElement(xmlString,
                "<ipType>",
                "</ipType>",
                ""))));
        kickOutInfo.setIsKickOff(TupBool.getByIndex(Integer.parseInt(findStringElement(xmlString,
                "<isKickOff>",
                "</isKickOff>",
                ""))));
        kickOutInfo.setSipAccountId(Integer.parseInt(findStringElement(xmlString,
                "<sipAccountId>",
                "</sipAccountId>",
                "")));

        return kickOutInfo;
    }

    /**
     * 设置视频流级别的Cmessage
     * 
     * @param videoLevel int
     * @param maxMBPS int
     * @param maxFS int
     * @param maxBR int
     * @return String
     */
    public static String getVideoLevelData(int videoLevel, int maxMBPS, int maxFS, int maxBR) {
        // For getVideoLevelData(1, 2, 3, 4) this builds
        // "<tupCall><videoLevel><level>1</level>\r\n<maxMBPS>2</maxMBPS>\r\n<maxFS>3</maxFS>\r\n<maxBR>4</maxBR>\r\n</videoLevel>\r\n</tupCall>".
        // Values are written as given, with no range check.
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<videoLevel>").append("<level>")
                .append(videoLevel)
                .append("</level>\r\n")
                .append("<maxMBPS>")
                .append(maxMBPS)
                .append("</maxMBPS>\r\n").append("<maxFS>").append(maxFS).append("</maxFS>\r\n")
                .append("<maxBR>")
                .append(maxBR)
                .append("</maxBR>\r\n").append("</videoLevel>\r\n").append("</tupCall>");
        return builder.toString();
    }

    /**
     * @param originalString String
     * @param nullTip String
     * @return boolean
     */
    public static boolean checkString(String originalString, String nullTip) {
        // Only the exact empty string fails. A null originalString passes, because "".equals(null)
        // is false.
        if ("".equals(originalString)) {
            Log.d("mimenia", nullTip + " param is wrong");
            return false;
        }

        return true;
    }

    /**
     * 设置视频帧宽高值
     * 
     * @param frameSize int
     * @param minFrameSize int
     * @param decodeFrameSize int
     * @return String
     */
    public static String getVideoFramesizeData(int frameSize, int minFrameSize,
                    int decodeFrameSize) {
        // A CRLF follows each closing child tag and the closing videoFrameSize tag, but not the
        // outer "</tupCall>".
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<videoFrameSize>").append("<frameSize>")
                .append(frameSize)
                .append("</frameSize>\r\n")
                .append("<minFrameSize>")
                .append(minFrameSize)
                .append("</minFrameSize>\r\n")
                .append("<decodeFrameSize>")
                .append(decodeFrameSize)
                .append("</decodeFrameSize>\r\n").append("</videoFrameSize>\r\n")
                .append("</tupCall>");
        return builder.toString();
    }

    /**
     * 设置视频帧率
     * 
     * @param frameRate int
     * @param minFrameRate int
     * @return String
     */
    public static String getVideoFramerateData(int frameRate, int minFrameRate) {
        // For (30, 15) the body is
        // "<frameRate>30</frameRate>\r\n<minFrameRate>15</minFrameRate>\r\n" inside the
        // videoFrameRate and tupCall wrappers.
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<videoFrameRate>").append("<frameRate>")
                .append(frameRate)
                .append("</frameRate>\r\n")
                .append("<minFrameRate>")
                .append(minFrameRate)
                .append("</minFrameRate>\r\n").append("</videoFrameRate>\r\n")
                .append("</tupCall>");
        return builder.toString();
    }

    /**
     * @param value int
     * @param judge String
     * @return boolean
     */
    public static boolean checkInt(int value, String judge) {

        // Only values below -1 fail: -2 logs and returns false, while -1 (BUTT) and every larger
        // value return true.
        if (value < BUTT) {
            Log.d("mimenia", judge + " param is wrong");
            return false;
        }

        return true;
    }

    /**
     * 设置媒体端口范围
     * 
     * @param minRtpPort int
     * @param maxRtpPort int
     * @return String
     */
    public static String getPortRangeData(int minRtpPort, int maxRtpPort) {
        // The two ports are written in the order given; nothing checks that minRtpPort is at most
        // maxRtpPort.
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<rtpPortRange>").append("<minPort>")
                .append(minRtpPort)
                .append("</minPort>\r\n")
                .append("<maxPort>")
                .append(maxRtpPort)
                .append("</maxPort>\r\n").append("</rtpPortRange>\r\n").append("</tupCall>");
        return builder.toString();
    }

    /**
     * 设置码率参数
     * 
     * @param dataRate int
     * @param minDatarate int
     * @param maxDatarate int
     * @param maxBandwidth int
     * @return String
     */
    public static String getVideoDatarateData(int dataRate, int minDatarate, int maxDatarate,
                    int maxBandwidth) {
        // The maxBandwidth argument is written under the shorter "<maxBw>" tag name.
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<videoDatarate>").append("<dataRate>")
                .append(dataRate)
                .append("</dataRate>\r\n")
                .append("<minDatarate>")
                .append(minDatarate)
                .append("</minDatarate>\r\n").append("<maxDatarate>")
                .append(maxDatarate)
                .append("</maxDatarate>\r\n")
                .append("<maxBw>")
                .append(maxBandwidth)
                .append("</maxBw>\r\n").append("</videoDatarate>\r\n").append("</tupCall>");
        return builder.toString();
    }

    /**
     * @param ars int
     * @param arsCtrlFec int
     * @param maxFecProFac int
     * @param arsCtrlBitRate int
     * @param arsCtrlFrameRate int
     * @param arsCtrlFrameSize int
     * @return String
     */
    public static String getVideoArsData(int ars, int arsCtrlFec, int maxFecProFac,
                    int arsCtrlBitRate, int arsCtrlFrameRate, int arsCtrlFrameSize) {
        // Six integers are written in parameter order, each in its own tag followed by CRLF,
        // inside "<videoArs>" and "<tupCall>".
        StringBuilder builder = new StringBuilder();
        builder.append("<tupCall>").append("<videoArs>").append("<ars>")
                .append(ars)
                .append("</ars>\r\n")
                .append("<arsCtrlFec>")
                .append(arsCtrlFec)
                .append("</arsCtrlFec>\r\n").append("<maxFecProFac>")
                .append(maxFecProFac)
                .append("</maxFecProFac>\r\n")
                .append("<arsCtrlBitRate>")
                .append(arsCtrlBitRate)
                .append("</arsCtrlBitRate>\r\n")
                .append("<arsCtrlFrameRate>")
                .append(arsCtrlFrameRate)
                .append("</arsCtrlFrameRate>\r\n")
                .append("<arsCtrlFrameSize>")
                .append(arsCtrlFrameSize)
                .append("</arsCtrlFrameSize>\r\n").append("</videoArs>\r\n").append("</tupCall>");
        return builder.toString();
    }

    /**
     * 解析高清编解码能力
     * 
     * @param xmlString String
     * @return HdacceleRate
     */
    public static HdacceleRate parseHdacceleRate(String xmlString) {
        // Decoder and encoder levels come from "<ulHdDecoder>" and "<ulHdEncoder>" via
        // Integer.parseInt, so either tag missing or non-numeric throws NumberFormatException
        // before an object is returned.
        HdacceleRate hdacceleRate = new HdacceleRate();

        hdacceleRate.setDecode(HdacceleType.getByIndex(Integer.parseInt(findStringElement(xmlString,
                "<ulHdDecoder>",
                "</ulHdDecoder>",
                ""))));

        hdacceleRate.setEncode(HdacceleType.getByIndex(Integer.parseInt(findStringElement(xmlString,
                "<ulHdEncoder>",
                "</ulHdEncoder>",
                ""))));
        return hdacceleRate;
    }

}
