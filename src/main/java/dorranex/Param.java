/*
 * Integer code tables, each grouped in its own nested final class so that callers write names like
 * E_LOG_LEVEL_ID.LEVEL_INFO instead of bare numbers: log on/off, log level, conference type, SIP
 * command codes and individual-conference step codes. There are no methods or state, only
 * constants. Because every code is a plain int, the compiler does not tell groups apart: 2 is both
 * LEVEL_INFO and E_MAA_MULTI_MEDIA_CONF_ID, so a code from the wrong group compiles without error.
 */
package dorranex;

public final class Param {

    /**
     * A two-state switch: 0 means closed and 1 means open.
     */
    public static final class E_LOG_SWITCH_ID
    {
        public static final int LOG_CLOSE	= 0;
        public static final int LOG_OPEN    = 1;
    };

    /**
     * Values rise in the order close, error, info, debug, from 0 to 3.
     */
    public static final class E_LOG_LEVEL_ID
    {
        public static final int LEVEL_CLOSE     =		0;
        public static final int LEVEL_ERR		=	1;
        public static final int LEVEL_INFO		=	2;
        public static final int LEVEL_DEBUG     =		3;
    };

    /**
     * Conference type ids are not contiguous. The MAA types use 1 and 2, and the SIP types use 16
     * and 14, with audio and multimedia in each pair.
     */
    public static final class E_CONF_TYPE_ID
    {
        public static final int E_MAA_AUDIO_CONF_ID = 1;				            //MAA音频会议ID号
        public static final int E_MAA_MULTI_MEDIA_CONF_ID = 2;					    // MAA多媒体会议ID号

        public static final int E_SIP_AUDIO_CONF_ID = 16;						    //SIP音频会议ID号
        public static final int E_SIP_MULTI_MEDIA_CONF_ID = 14;					    //SIP多媒体会议ID号
    }

    /**
     * Every value is a compile-time constant, including sums such as 2000+44, which folds to 2044,
     * so any of them can be used as a switch case label. Most requests are answered by the code
     * one above them, for example create 2001 by 2002.
     */
    public static final class E_SIP_CMD_ID
    {
        /**
         * 5000以下是xml命令
         */
        public static	final int	E_REQ_QUERY_CONF_DETAIL_WITH_CONF_ID_RSP	= 2000+44;
        /**
         * 2000+45 gives 2045, and its response 2046 is declared on the next line.
         */
        public static	final int	E_REQ_QUERY_CONF_ATTENDEES_WITH_CONF_ID	= 2000+45;
        public static	final int	E_REQ_QUERY_CONF_ATTENDEES_WITH_CONF_ID_RSP	= 2000+46;
        /**
         * The list query 2041 pairs with 2042, and the detail query 2043 pairs with 2044, whose
         * constant is declared at the top of the class.
         */
        public static	final int	E_REQ_INQ_CONF_LIST								= 2000+41;
        public static	final int	E_REQ_QUERY_CONF_LIST_RSP							= 2000+42;
        public static	final int	E_REQ_QUERY_CONF_DETAIL_WITH_CONF_ID				= 2000+43;
        /**
         * The random number request 1023 has two response codes, 1021 and 1022. Both are below the
         * request, so the one-higher pairing does not hold here.
         */
        public static	final int	E_REQ_RANDOM_NUM									= 1023;
        public static	final int	E_REQ_RANDOM_NUM_RSP								= 1021;
        public static	final int	E_REQ_RANDOM_NUM_RSP_NO_AUTH						= 1022;
        /**
         * Report 1050 pairs with 1051, and upgrade 1052 pairs with 1053.
         */
        public static	final int	E_REQ_REPORT_TERMINAL_TYPE						= 1050;//上报终端类型
        public static	final int	E_REQ_REPORT_TERMINAL_TYPE_RSP					= 1051;//上报终端类型响应
        public static	final int	E_REQ_UPGRADE_CONFERENCE							= 1052;//升级会议
        public static	final int	E_REQ_UPGRADE_CONFERENCE_RSP						= 1053;//升级会议响应

        /*****************************************************************************************************************************************/
        public static	final int	E_REQ_CREATE_CONF									= 2001;//SDK->OSSPT创建会议
        public static	final int	E_REQ_CREATE_CONF_RSP								= 2002;//OSSPT->SDK创建会议响应
        public static	final int	E_REQ_INVITE_ATTENDEE									= 2005;//SDK->OSSPT 邀请与会方
        public static	final int	E_REQ_INVITE_ATTENDEE_RSP								= 2006;//OSSPT->SDK 邀请与会方响应
        public static	final int	E_REQ_EJECT_ATTENDEE								= 2007;//SDK->OSS 删除与会人
        public static	final int	E_REQ_EJECT_ATTENDEE_RSP							= 2008;//OSS->SDK 删除与会人响应
        /**
         * Request codes here are not declared in numeric order: 2019/2020 comes before end
         * conference 2009/2010.
         */
        public static	final int	E_REQ_MODIFY_SPK_RIGHT							= 2019;//SDK->OSS 请求发言人权限
        public static	final int	E_REQ_MODIFY_SPK_RIGHT_RSP							= 2020;//OSS->SDK 请求发言人权限响应
        public static	final int	E_REQ_END_CONF										= 2009;//SDK->OSS 结束会议
        public static	final int	E_REQ_END_CONF_RSP									= 2010;//OSS->SDK 结束会议响应

        /**
         * 5000 sits on the boundary, so by the rule above it falls outside the xml command range.
         */
        public static	final int	E_NTF_CALLEE_CALL_TO_CONF_SUCCESS					= 5000;
        public static	final int	E_NTF_CONF_URL										= 2023;//SDK->OSS通知会议地址
        public static	final int	E_NTF_CONF_URL_ACK									= 2024;//OSS->SDK会议地址通知响应
        /**
         * The join, leave and end notifications 2030, 2031, 2034 and 2036 have no paired response
         * code in this class.
         */
        public static	final int	E_HOSTER_JOIN_CONF_NTF								= 2030;
        public static	final int	E_ATTENDEE_JOIN_CONF_NTF							= 2031;
        public static	final int	E_ATTENDEE_LEAVE_CONF_NTF							= 2034;//掉线，挂断
        public static final int	E_END_CONF_NTF										= 2036;
        /**
         * 2025 is answered by 2026, in the same one-higher pattern as the requests.
         */
        public static	final int	E_NTF_CONF_STATE_ATTENDEES_INFO					= 2025; //sdk->oss 开始会议，上报电话号码
        public static	final int	E_NTF_CONF_STATE_ATTENDEES_INFO_ACK				= 2026; //oss->sdk 会议端返回

    }

    /**
     * Codes 0 through 15 are contiguous. Each request is usually followed by its response, as with
     * invite 0 and response 1.
     */
    public static final class E_INDIVIDUAL_CONF_ID
    {
        public static final int E_INDIVIDUAL_CONF_CREATE_REQ                 	= 0;//邀请呼叫
        public static final int E_INDIVIDUAL_CONF_NTF_INVITE_RSP              	= 1;//邀请呼叫响应，值为状态码

        public static final int E_INDIVIDUAL_CONF_NTF_AS_INVITE               	= 2;//加入呼叫
        public static final int E_INDIVIDUAL_CONF_CMD_GUI_INVITE_RSP          	= 3;//加入呼叫响应，值为状态码
        public static final int E_INDIVIDUAL_CONF_NTF_AS_ACK                  	= 4;//通知加入ACK
        public static final int E_INDIVIDUAL_CONF_CMD_JOIN_REQ                	= 5;//加入呼叫ACK

        public static final int E_INDIVIDUAL_CONF_CMD_CANCEL_REQ              	= 6;//取消邀请请求

        public static final int E_INDIVIDUAL_CONF_CMD_ADD_USER_REQ            	= 7;//增加与会人
        public static final int E_INDIVIDUAL_CONF_CMD_DEL_USER_REQ            	= 8;//删除与会人
        /**
         * This one response code, 9, answers both add (7) and delete (8), so the response alone
         * does not show which request it follows.
         */
        public static final int E_INDIVIDUAL_CONF_CMD_REFER_RSP               	= 9;//增加、删除与会人响应，值为状态码
        public static final int E_INDIVIDUAL_CONF_CMD_BYE_REQ                 	= 10;//挂断呼叫
        public static final int E_INDIVIDUAL_CONF_CMD_BYE_RSP                 	= 11;//挂断呼叫响应，值为状态码
        public static final int E_INDIVIDUAL_CONF_NTF_AS_BYE                  	= 12;//通知挂断

        public static final int E_INDIVIDUAL_CONF_NTF_AS_NOTIFY               	= 13;//通知会议信息
        public static final int E_INDIVIDUAL_CONF_CMD_SEND_MSG_REQ            	= 14;//通知消息
        public static final int E_INDIVIDUAL_CONF_NTF_MSG                     	= 15;//通知消息
    }
}
