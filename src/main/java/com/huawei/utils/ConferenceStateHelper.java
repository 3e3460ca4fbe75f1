package com.huawei.utils;

/**
 * 该类用于再把服务器报上来的会议状态做一个转换
 * 
 */
public class ConferenceStateHelper {

	private ConferenceStateHelper(){
	
	}
	
	/**
	 * 获取传给UI层的会议状态，当前总是返回DEFAULT
	 * 
	 * @param confType，会议类型
	 * @param state，不同协议的状态码
	 * @return 传给UI层的会议状态码
	 */
	public static ConfState getConfStateForUI(ConfStateType confType, int state)
	{
		ConfState retState = ConfState.DEFAULT;
		return retState;
	}
	
	/**
	 * 获取协议所需要的状态码，当前总是返回0
	 * 
	 * @param confType 不同协议类型
	 * @param state ConfState状态类型
	 * @return 该种协议对应服务器的值
	 */
	public static int getConfStateForServer(ConfStateType confType, ConfState state)
	{
		return 0;
	}

	/**
	 * 不同协议类型
	 * 
	 */
	public enum ConfStateType
	{
		MAA,
		CW,
		UC2_SIP
	}
	
	/**
	 * 该ENUM类统一规整给UI的会议返回状态
	 *
	 */
	public enum ConfState
	{
		DEFAULT,
		JOIN_FAIELD,					//加入会议失败
		JOIN_SUCCESSED,					//加入会议成功
		INTIVING, 						//呼叫中
		LEAVE_CONF, 					//离开会议
		MUTE, 							//静音状态
		MODIFY_SPK_RIGHT_FAILED, 		//改变主持人权限失败
		MODIFY_SPK_RIGHT_SUCCESS, 		//改变主持人权限成功
		SPEAK 							//解除静音
	};
	
	/*****************************************************************/	
	/**************以下为各状态对应不同协议返回的状态码是多少******************/
	/*****************************************************************/	
	
	/**
	 * 该类维护会畅通协议返回的状态码
	 *
	 */
	public static final class CWConfState 
	{
		//呼叫中
		public static final int DIALING = 0;
		//与会
		public static final int ANSWERED = 1;
		//呼入失败无法接听
		public static final int FAILED_NOANSWER = 2;
		//呼入失败正忙
		public static final int FAILED_BUSY = 3;
		//挂断
		public static final int HANGOFF = 4;
		//会议被保持
		public static final int CONNECTED = 5;
		//主动放音
		public static final int SPEAK = 6;
	}
	
	/**
	 * 维护多人会议协议返回的状态码
	 *
	 */
	public final static class MAAConfState
	{
		
	}
	
	public final static class UC2SipConfState
	{
	}
	
}
