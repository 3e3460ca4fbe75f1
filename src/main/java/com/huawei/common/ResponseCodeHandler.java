/*
 * Translates numeric result codes from two kinds of server into one ResponseCode enum. The static
 * initializer fills a shared lookup map whose keys join a server prefix to the raw int, built by
 * genMaaKey and genSipKey, so the same number can carry a different meaning per server. Callers
 * pass a ServerType and the raw code to getResponseCode, which builds the key the same way and
 * looks it up. MAA lookups never yield null: unknown codes fall back to COMMON_ERROR and the
 * MAA_DEFAULT_RETURN sentinel becomes success. SIP lookups can return null, and CONFERENCE lookups
 * always do.
 */
package com.huawei.common;

import java.util.HashMap;

public class ResponseCodeHandler {
	
	/**
	 * Raw int codes as they appear in server replies, used to build the keys of respCodeMap. The
	 * MAA group and the SIP group overlap in value, so several constants here are equal.
	 * COMMON_ERROR and SYSTEM_ERROR are both -1, NO_NEED_TO_MODIFY and NOT_SUBSCRIBER_THE_FEATURE
	 * are both -43, and WINK_DISCONNECT and BOOK_CONF_TIME_EXCEED__MAX_VALUE are both 4. Compare
	 * against these only when the server type is known.
	 */
	public static class ACK_STATUS
	{
		/**
		 * Shared by both servers: the static initializer registers 0 under both the M and the S
		 * prefix, each mapping to ResponseCode.REQUEST_SUCCESS.
		 */
		public static final int REQUEST_SUCCESS = 0;
		
		public final static int COMMON_ERROR = -1; //请求失败
		public final static int SESSION_OVERDUE = -2;//会话过期
		public final static int DISABLED_ACCOUNT = -3;//账号被禁用
		public final static int TERMINAL_REQUEST_ERROR = -4;//终端请求错误
		public final static int SERVER_INTERFACE_ERROR = -5;//服务端接口错误
		public final static int BE_KICKED_OUT = -6;//被踢下线
		public final static int BAD_PAGENUMBER = -7;//分页参数 pagenumber 不正确
		public final static int NO_MSG_SERVER = -8;//无法详细响应错误信息
		public final static int SESSION_TIMEOUT = -9;//用户会话超时，请重新登录
		public final static int NO_MOBILE_PERMISSIONS = -10;//无该终端访问权限
		public final static int INCORRECT_DEVICEID = -11;//登录 DeviceID 不正确
		public final static int NO_QUERY_RESULT = -12;//查询结果为空
		
		/* 参会相关错误 */
		public final static int JOINCONF_FAILED = -20;//参会失败
		
		/* 会议相关错误 */
		public final static int CONF_NOT_EXIST = -30;//会议不存在
		public final static int INVITE_ATTENDEE_FAILED = -31;//邀请参会方失败
		public final static int ATTENDEE_NOT_IN_CONF = -35;//与会人未参会
		
		/* 信息修改错误 */
		public final static int NO_NEED_TO_MODIFY = -43;//不需要修改
		
		/* 服务托管未设置 */
		public final static int SERVER_FORWARD = -50;//呼叫转移未设置
		
		/* 拍一拍相关错误 */
		public static final int WINK_DISCONNECT = 4; //被邀请方与服务端保活失败
		
		/* 服务冲突类 */
		public static final int SERVICE_SET_CONFLICT = -106; // 服务冲突(主要是会议和呼叫转移冲突)
		/**
		 * Registered as an MAA code only, so a SIP reply carrying -412 finds no map entry.
		 */
		public static final int PS_RESET_ERROR = -412; // 密码重置错误,对用户密码重置时，需要用户先设置密保问题，若密保问题未设置，则会返回此错误
		
		
		
		/*以下为SIP回应码*/

		public static final int SYSTEM_ERROR = -1;// 系统内部错误
		/**
		 * Same value as SESSION_OVERDUE (-2); respCodeMap keeps them apart only through the S and
		 * M key prefixes.
		 */
		public static final int HOSTER_UC_ACCOUNT_NOT_EXIST = -2;// 与会人UC账户不存在
		/**
		 * Same value as NO_QUERY_RESULT (-12), again separated only by the key prefix.
		 */
		public static final int SYSTEM_TIME_OUT = -12;// 系统超时
		public static final int REQUIRED_PARAMETER_ILLEGAL = -25;// 请求参数错误
		public static final int ORGNIZER_STATUS_NOT_ACTIVITED = -27;// UC账号未激活
		public static final int NOT_SUBSCRIBER_THE_FEATURE = -43;// 未订购此功能（没有录制权限）
		/**
		 * Positive values from here on are SIP codes; among the MAA codes only WINK_DISCONNECT is
		 * positive.
		 */
		public static final int NO_ENOUGH_RESOURCE = 1;// 同时预定的会议数超过申请的数量
		public static final int NO_AUTH_CREATE_CONF = 2;// 没有创建会议权限
		public static final int BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE = 3;// 超过了会议室所能参加的最大人数
		public static final int BOOK_CONF_TIME_EXCEED__MAX_VALUE = 4;// 会议时间超过了允许的最大值
		public static final int NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF = 6;// 未开通此服务，不能召开会议
		public static final int CONF_LIST_SIZE_EXCEED_MAX_SIZE = 15;// 查询会议列表超过服务器限制
		public static final int DATABASE_ERROR = 16;// 使用数据库查询出错
		public static final int AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE = 21;// 不允许会议的语音端口大于服务器限制
		public static final int VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE = 22;// 不允许会议的视频端口大于服务器限制
		public static final int DATA_MEDIA_NUM_BEYOND_MAX_SIZE = 23;// 不允许会议的数据端口大于服务器限制
		public static final int NO_ENOUGH_MEDIA_RESOURCE = 48;// 没有足够的端口申请召开会议
		public static final int CONF_ID_NOT_EXIST = 50;// 会议ID不存在
		public static final int ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID = 51;// 请求会议的发起者和会议ID对应的发起者不同
		public static final int INVITED_NUM_NOT_CORRECT = 61;// 需要邀请的与会人数超过服务器限制
		public static final int USER_BUSY_CANNOT_CONNECT = 62;// 参会人已经有会议
		public static final int CONF_IS_FULL = 63;// 会议已经超过最大人数（含虚张人数）
		public static final int NO_AUTH_INVITE_MEMBER = 64;// 无权限邀请（非主持人的普通与会人或非管理员则不能邀请与会人）
		public static final int CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT = 71;// 不能踢出与会人，因为与会人已经退会
		public static final int NO_AUTH_EJECT_MEMBER = 74;// 没有权限踢人（非主持人的普通与会人或非管理员则不能T与会人）
		public static final int CANNOT_END_CONF_FOR_CONF_ALREADY_END = 81;// 会议已经结束不可结束
		public static final int NO_AUTH_END_CONF = 82;// 没有权限END会议（与会人则不能结束会议，必须是主持人或管理员）
		public static final int MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN = 111;// 与会人已经有发言权，不需要再次分配
		public static final int NO_AUTH_MODIFY_SPK_RIGHT = 112;// 与会人无权管理SP权限
		public static final int MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN = 121;// 放弃发言权的与会人没有发言权
		public static final int NO_AUTH_CANCEL_MEMBER_SPK_RIGHT = 123;// 没有权限进行发言放弃操作
		public static final int PARAMETER_ILLEGAL = 9998;// 参数不合法
		/**
		 * 9999 is positive and so differs from MAA_DEFAULT_RETURN (-9999). A SIP reply of 9999
		 * maps to OTHER_ERRORS, while the -9999 sentinel is special only for MAA.
		 */
		public static final int OTHER_ERRORS = 9999;// 其他错误
	}
	
	/**
	 * Selects the key prefix in getResponseCode. CONFERENCE has no case there and no map entries,
	 * so it always resolves to null.
	 */
	public static enum ServerType {MAA, SIP, CONFERENCE};
	
	/**
	 * Checked before the map lookup, and for MAA only; getResponseCode turns it into
	 * REQUEST_SUCCESS. A SIP reply of -9999 gets no such treatment and, having no entry, returns
	 * null.
	 */
	public static final int MAA_DEFAULT_RETURN = -9999; // 由于有些情况，MAA请求成功后会没有周界的code值，所以给个默认的值
	
	/**
	 * Typed result that callers receive. Constants mirror the ACK_STATUS names one to one, so two
	 * constants can carry the same int: COMMON_ERROR and SYSTEM_ERROR both hold -1. Compare enum
	 * constants, not value(), to tell which server meaning applies.
	 */
	public static enum ResponseCode
	{
		REQUEST_SUCCESS(0),
		
		/* MAA消息结果码 */
		COMMON_ERROR(-1), //请求失败
		SESSION_OVERDUE(-2),//会话过期
		DISABLED_ACCOUNT(-3),//账号被禁用
		TERMINAL_REQUEST_ERROR(-4),//终端请求错误
		SERVER_INTERFACE_ERROR(-5),//服务端接口错误
		BE_KICKED_OUT(-6),//被踢下线
		BAD_PAGENUMBER(-7),//分页参数 pagenumber 不正确
		NO_MSG_SERVER(-8),//无法详细响应错误信息
		SESSION_TIMEOUT(-9),//用户会话超时，请重新登录
		NO_MOBILE_PERMISSIONS(-10),//无该终端访问权限
		INCORRECT_DEVICEID(-11),//登录 DeviceID 不正确
		NO_QUERY_RESULT(-12),//查询结果为空
		
		
		/* 参会相关错误 */
		JOINCONF_FAILED(-20),//参会失败
		
		/* 会议相关错误 */
		CONF_NOT_EXIST(-30),//会议不存在
		INVITE_ATTENDEE_FAILED(-31),//邀请参会方失败
		ATTENDEE_NOT_IN_CONF(-35),//与会人未参会
		
		/* 信息修改错误 */
		NO_NEED_TO_MODIFY(-43),//不需要修改
		
		/* 服务托管未设置 */
		SERVER_FORWARD(-50),//呼叫转移未设置
		
		/* 拍一拍相关错误 */
		WINK_DISCONNECT(4), //被邀请方与服务端保活失败
		
		/* 服务冲突类 */
		SERVICE_SET_CONFLICT(-106), // 服务冲突(主要是会议和呼叫转移冲突)
		PS_RESET_ERROR(-412), // 密码重置错误,对用户密码重置时，需要用户先设置密保问题，若密保问题未设置，则会返回此错误


		/*以下为SIP回应码*/

		SYSTEM_ERROR(-1),//系统内部错误	
		HOSTER_UC_ACCOUNT_NOT_EXIST(-2),//与会人UC账户不存在	
		SYSTEM_TIME_OUT(-12),//系统超时	
		REQUIRED_PARAMETER_ILLEGAL(-25),//请求参数错误	
		ORGNIZER_STATUS_NOT_ACTIVITED(-27),//UC账号未激活	
		NOT_SUBSCRIBER_THE_FEATURE(-43),//未订购此功能（没有录制权限）	

		NO_ENOUGH_RESOURCE(1),//同时预定的会议数超过申请的数量		
		NO_AUTH_CREATE_CONF(2),//没有创建会议权限		
		BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE(3),//超过了会议室所能参加的最大人数		
		BOOK_CONF_TIME_EXCEED__MAX_VALUE(4),//会议时间超过了允许的最大值	
		NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF(6),// 未开通此服务，不能召开会议		
		CONF_LIST_SIZE_EXCEED_MAX_SIZE(15),// 查询会议列表超过服务器限制		
		DATABASE_ERROR(16),// 使用数据库查询出错			
		AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE(21),// 不允许会议的语音端口大于服务器限制		
		VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE(22),// 不允许会议的视频端口大于服务器限制		
		DATA_MEDIA_NUM_BEYOND_MAX_SIZE(23),// 不允许会议的数据端口大于服务器限制   
		NO_ENOUGH_MEDIA_RESOURCE(48),// 没有足够的端口申请召开会议	
	
		CONF_ID_NOT_EXIST(50),// 会议ID不存在		
		ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID(51),// 请求会议的发起者和会议ID对应的发起者不同		
		INVITED_NUM_NOT_CORRECT(61),// 需要邀请的与会人数超过服务器限制	
		USER_BUSY_CANNOT_CONNECT(62),// 参会人已经有会议	
		CONF_IS_FULL(63),// 会议已经超过最大人数（含虚张人数）	
		NO_AUTH_INVITE_MEMBER(64),// 无权限邀请（非主持人的普通与会人或非管理员则不能邀请与会人）	
		CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT(71),// 不能踢出与会人，因为与会人已经退会	
		NO_AUTH_EJECT_MEMBER(74),// 没有权限踢人（非主持人的普通与会人或非管理员则不能T与会人）	
		CANNOT_END_CONF_FOR_CONF_ALREADY_END(81),// 会议已经结束不可结束	
		NO_AUTH_END_CONF(82),//没有权限END会议（与会人则不能结束会议，必须是主持人或管理员）	
		MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN(111),//与会人已经有发言权，不需要再次分配	
		NO_AUTH_MODIFY_SPK_RIGHT(112),//与会人无权管理SP权限	
		MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN(121),	//放弃发言权的与会人没有发言权
		NO_AUTH_CANCEL_MEMBER_SPK_RIGHT(123),//没有权限进行发言放弃操作	
		PARAMETER_ILLEGAL(9998),//参数不合法			
		OTHER_ERRORS(9999)//其他错误
				
		;
				
		
		/**
		 * Raw server code this constant was registered with; it is not unique across constants.
		 */
		private final int _value;  
		ResponseCode( int value )  
		{  
		    this._value = value;  
		}  
		/**
		 * Returns the raw code; for example, NO_AUTH_END_CONF.value() is 82. The enum offers no
		 * reverse lookup from an int, so getResponseCode serves that direction.
		 */
		public int value()  
		{  
		    return _value;  
		}  
		
	};
	
	/**
	 * Keyed by prefix plus raw code, for example "M-1" for COMMON_ERROR and "S-1" for
	 * SYSTEM_ERROR. This declaration must stay above the static block, because static initializers
	 * run in textual order and the block writes into this map.
	 */
	static HashMap<String, ResponseCode> respCodeMap = new HashMap<String, ResponseCodeHandler.ResponseCode>();
	static {
//		MAA Server
		respCodeMap.put(genMaaKey(ACK_STATUS.REQUEST_SUCCESS), ResponseCode.REQUEST_SUCCESS);
		
		// MAA entries use the M prefix. Each put pairs an ACK_STATUS int with the like-named enum
		// constant, so a mismatched pair here would translate that code to the wrong constant
		// without any error.
		respCodeMap.put(genMaaKey(ACK_STATUS.COMMON_ERROR), ResponseCode.COMMON_ERROR);
		respCodeMap.put(genMaaKey(ACK_STATUS.SESSION_OVERDUE), ResponseCode.SESSION_OVERDUE);
		respCodeMap.put(genMaaKey(ACK_STATUS.DISABLED_ACCOUNT), ResponseCode.DISABLED_ACCOUNT);
		respCodeMap.put(genMaaKey(ACK_STATUS.TERMINAL_REQUEST_ERROR), ResponseCode.TERMINAL_REQUEST_ERROR);
		respCodeMap.put(genMaaKey(ACK_STATUS.SERVER_INTERFACE_ERROR), ResponseCode.SERVER_INTERFACE_ERROR);
		respCodeMap.put(genMaaKey(ACK_STATUS.BE_KICKED_OUT), ResponseCode.BE_KICKED_OUT);
		respCodeMap.put(genMaaKey(ACK_STATUS.BAD_PAGENUMBER), ResponseCode.BAD_PAGENUMBER);
		respCodeMap.put(genMaaKey(ACK_STATUS.SESSION_TIMEOUT), ResponseCode.SESSION_TIMEOUT);
		respCodeMap.put(genMaaKey(ACK_STATUS.NO_MOBILE_PERMISSIONS), ResponseCode.NO_MOBILE_PERMISSIONS);
		respCodeMap.put(genMaaKey(ACK_STATUS.INCORRECT_DEVICEID), ResponseCode.INCORRECT_DEVICEID);
		respCodeMap.put(genMaaKey(ACK_STATUS.NO_QUERY_RESULT), ResponseCode.NO_QUERY_RESULT);
		
		respCodeMap.put(genMaaKey(ACK_STATUS.JOINCONF_FAILED), ResponseCode.JOINCONF_FAILED);
		respCodeMap.put(genMaaKey(ACK_STATUS.CONF_NOT_EXIST), ResponseCode.CONF_NOT_EXIST);
		
		respCodeMap.put(genMaaKey(ACK_STATUS.INVITE_ATTENDEE_FAILED), ResponseCode.INVITE_ATTENDEE_FAILED);
		respCodeMap.put(genMaaKey(ACK_STATUS.ATTENDEE_NOT_IN_CONF), ResponseCode.ATTENDEE_NOT_IN_CONF);
		
		respCodeMap.put(genMaaKey(ACK_STATUS.NO_NEED_TO_MODIFY), ResponseCode.NO_NEED_TO_MODIFY);
		
		respCodeMap.put(genMaaKey(ACK_STATUS.SERVER_FORWARD), ResponseCode.SERVER_FORWARD);
		
		// The positive MAA code 4 lives under "M4", separate from the SIP code 4 under "S4"
		// (BOOK_CONF_TIME_EXCEED__MAX_VALUE).
		respCodeMap.put(genMaaKey(ACK_STATUS.WINK_DISCONNECT), ResponseCode.WINK_DISCONNECT);
		
		respCodeMap.put(genMaaKey(ACK_STATUS.SERVICE_SET_CONFLICT), ResponseCode.SERVICE_SET_CONFLICT);
		respCodeMap.put(genMaaKey(ACK_STATUS.PS_RESET_ERROR), ResponseCode.PS_RESET_ERROR);

		//	SIP Server
		respCodeMap.put(genSipKey(ACK_STATUS.REQUEST_SUCCESS), ResponseCode.REQUEST_SUCCESS);

		// SIP entries use the S prefix. Without it, this put would overwrite the MAA entry for -1,
		// since HashMap keeps only the last value per key.
		respCodeMap.put(genSipKey(ACK_STATUS.SYSTEM_ERROR), ResponseCode.SYSTEM_ERROR);
		respCodeMap.put(genSipKey(ACK_STATUS.HOSTER_UC_ACCOUNT_NOT_EXIST), ResponseCode.HOSTER_UC_ACCOUNT_NOT_EXIST);
		respCodeMap.put(genSipKey(ACK_STATUS.SYSTEM_TIME_OUT), ResponseCode.SYSTEM_TIME_OUT);
		respCodeMap.put(genSipKey(ACK_STATUS.REQUIRED_PARAMETER_ILLEGAL), ResponseCode.REQUIRED_PARAMETER_ILLEGAL);
		respCodeMap.put(genSipKey(ACK_STATUS.ORGNIZER_STATUS_NOT_ACTIVITED), ResponseCode.ORGNIZER_STATUS_NOT_ACTIVITED);
		respCodeMap.put(genSipKey(ACK_STATUS.NOT_SUBSCRIBER_THE_FEATURE), ResponseCode.NOT_SUBSCRIBER_THE_FEATURE);
		
		
		respCodeMap.put(genSipKey(ACK_STATUS.NO_ENOUGH_RESOURCE), ResponseCode.NO_ENOUGH_RESOURCE);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_CREATE_CONF), ResponseCode.NO_AUTH_CREATE_CONF);
		respCodeMap.put(genSipKey(ACK_STATUS.BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE), ResponseCode.BOOK_CONF_MEMBER_NUM_EXCEED__MAX_SIZE);
		respCodeMap.put(genSipKey(ACK_STATUS.BOOK_CONF_TIME_EXCEED__MAX_VALUE), ResponseCode.BOOK_CONF_TIME_EXCEED__MAX_VALUE);
		respCodeMap.put(genSipKey(ACK_STATUS.NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF), ResponseCode.NOT_SUBSCRIBE_THE_SERVICE_CANNOT_BOOK_CONF);
		respCodeMap.put(genSipKey(ACK_STATUS.CONF_LIST_SIZE_EXCEED_MAX_SIZE), ResponseCode.CONF_LIST_SIZE_EXCEED_MAX_SIZE);
		respCodeMap.put(genSipKey(ACK_STATUS.DATABASE_ERROR), ResponseCode.DATABASE_ERROR);
		respCodeMap.put(genSipKey(ACK_STATUS.AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.AUDIO_MEDIA_NUM_BEYOND_MAX_SIZE);
		respCodeMap.put(genSipKey(ACK_STATUS.VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.VIDEO_MEDIA_NUM_BEYOND_MAX_SIZE);
		respCodeMap.put(genSipKey(ACK_STATUS.DATA_MEDIA_NUM_BEYOND_MAX_SIZE), ResponseCode.DATA_MEDIA_NUM_BEYOND_MAX_SIZE);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_ENOUGH_MEDIA_RESOURCE), ResponseCode.NO_ENOUGH_MEDIA_RESOURCE);
		
		respCodeMap.put(genSipKey(ACK_STATUS.CONF_ID_NOT_EXIST), ResponseCode.CONF_ID_NOT_EXIST);
		respCodeMap.put(genSipKey(ACK_STATUS.ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID), ResponseCode.ORGANIZER_UC_ACCOUNT_NOT_MATCH_CONF_ID);
		respCodeMap.put(genSipKey(ACK_STATUS.INVITED_NUM_NOT_CORRECT), ResponseCode.INVITED_NUM_NOT_CORRECT);
		respCodeMap.put(genSipKey(ACK_STATUS.USER_BUSY_CANNOT_CONNECT), ResponseCode.USER_BUSY_CANNOT_CONNECT);
		respCodeMap.put(genSipKey(ACK_STATUS.CONF_IS_FULL), ResponseCode.CONF_IS_FULL);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_INVITE_MEMBER), ResponseCode.NO_AUTH_INVITE_MEMBER);
		
		respCodeMap.put(genSipKey(ACK_STATUS.CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT), ResponseCode.CANNOT_EJECT_MEMBER_FOR_MEMBER_ALREADY_QUIT);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_EJECT_MEMBER), ResponseCode.NO_AUTH_EJECT_MEMBER);
		respCodeMap.put(genSipKey(ACK_STATUS.CANNOT_END_CONF_FOR_CONF_ALREADY_END), ResponseCode.CANNOT_END_CONF_FOR_CONF_ALREADY_END);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_END_CONF), ResponseCode.NO_AUTH_END_CONF);
		
		respCodeMap.put(genSipKey(ACK_STATUS.MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN), ResponseCode.MEMBER_HAS_SPK_RIGHT_CANNOT_AUTHORIZED_AGAIN);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_MODIFY_SPK_RIGHT), ResponseCode.NO_AUTH_MODIFY_SPK_RIGHT);
		
		respCodeMap.put(genSipKey(ACK_STATUS.MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN), ResponseCode.MEMBER_DO_NOT_HAS_SPK_RIGHT_CANNOT_CANCEL_AGAIN);
		respCodeMap.put(genSipKey(ACK_STATUS.NO_AUTH_CANCEL_MEMBER_SPK_RIGHT), ResponseCode.NO_AUTH_CANCEL_MEMBER_SPK_RIGHT);
		
		respCodeMap.put(genSipKey(ACK_STATUS.PARAMETER_ILLEGAL), ResponseCode.PARAMETER_ILLEGAL);
		respCodeMap.put(genSipKey(ACK_STATUS.OTHER_ERRORS), ResponseCode.OTHER_ERRORS);
		

	}
	
	/**
	 * Resolves a raw code from the given server. serType must not be null, because switching on a
	 * null enum throws NullPointerException. For example, (MAA, -2) builds "M-2" and returns
	 * SESSION_OVERDUE, while (SIP, -2) builds "S-2" and returns HOSTER_UC_ACCOUNT_NOT_EXIST.
	 */
	public static ResponseCode getResponseCode(ServerType serType, int key) {
		ResponseCode respCode = null;
		switch (serType) {
			case MAA:
				// Checked before the lookup because -9999 has no map entry and would otherwise
				// fall through to COMMON_ERROR.
				if(key == MAA_DEFAULT_RETURN) {
					respCode = ResponseCode.REQUEST_SUCCESS;
				}else {
					respCode = respCodeMap.get(genMaaKey(key));				
					// Any unregistered MAA code, such as -77, becomes COMMON_ERROR rather than
					// null.
					if(respCode == null) {
						respCode = ResponseCode.COMMON_ERROR;
					}
				}				

				break;
			case SIP:
				// No fallback for SIP: an unregistered code such as 5 (key "S5") yields null, so
				// callers must check the result.
				respCode = respCodeMap.get(genSipKey(key));	
				
				break;
			// Reached for CONFERENCE, leaving respCode null.
			default:
				break;
		}
		
		return respCode;
	}
	
	/**
	 * String concatenation keeps the sign, so -25 becomes "S-25" and 25 becomes "S25". The static
	 * block and getResponseCode must both use this same builder, or lookups miss.
	 */
	private static String genSipKey(int resultKey) {
		return "S" + resultKey;
	}
	
	/**
	 * The M prefix keeps MAA keys apart from SIP keys; for example, 4 becomes "M4".
	 */
	private static String genMaaKey(int resultKey) {
		return "M" + resultKey;
	}
}
