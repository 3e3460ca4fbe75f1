/*
 * Holds the integer type codes that name each kind of request a Task carries. Task stores one of
 * them as its ID and switches on several of them, so each must stay a compile-time constant to be
 * usable as a case label. The values are spread out: most fall in 1 to 134, others in 200 to 241,
 * in 400 to 403, and at 500. Tasks are told apart only by value, so a new constant needs a number
 * that no other constant here uses.
 */
package com.welteza.base;

/**
 * 任务类型
 */
public class TaskType {

	/**
	 * Java copies constants like these into every class that uses them at compile time, so
	 * changing a value only reaches callers once they are recompiled. Declaration order in this
	 * class has no effect, only the value does.
	 */
	public final static int BINDING_PHONENUMBER = 8;
	/**
	 * One of the nine types for which Task.isCanBeRequestTimesInSeconds returns true. The other
	 * eight are UPLOAD_PIC, UPCAR_PIC, PROPERTY_UPLOAD_PIC, PROPERTY_UPLOAD_PIC2, UPGUEST_PIC,
	 * UPGUESTOPERATE_PIC, UPCAR_PIC2 and UPLOAD_PIC2.
	 */
	public static final int COMMENT_UPLOAD_PIC = 210;
	public static final int REQ_ACTIVITY_COLLECTION_LIST = 209;						//活动收藏列表
	public static final int ADD_COLLECT_ACTIVITY = 208;								//收藏活动（取消收藏）
	public static final int CAR_APPROVAL_FRAGMENT_LIST = 207;								//车辆已审批列表
	public static final int CAR_PENGDING_FRAGMENT_LIST = 206;								//车辆待审批列表
	public static final int GET_BUS_APPROVAL_FRAGMENT_LIST = 205;							//车辆已审批列表
	public static final int GET_BUS_PENGDING_FRAGMENT_LIST = 204;							//车辆待审批列表
	/**
	 * These four guest approval list codes take 200 to 203 and are declared in descending order.
	 * GET_GUEST_REG_APPROVALSED_LIST_TWO at the end of the class is a separate code, 500.
	 */
	public final static int GET_GUEST_APPROVALSED_LIST = 203;                              //获取待审批访客信息
	public final static int GET_GUEST_APPROVALSING_LIST = 202;                              //获取已审批访客信息
	public final static int GET_GUEST_REG_APPROVALSED_LIST = 201;                              //获取待审批访客申请型信息
	public final static int GET_GUEST_REG_APPROVALSING_LIST = 200;                              //获取已审批访客申请型信息
	public final static int GET_VERIFY_CODE = 3;                              //获取验证码
	public final static int GET_ORDER_SUM = 2;                              //获取订单总计
	/**
	 * LOGIN_REQUEST is 1. LOGINED_REQUEST further down is a different code, 226, so the two are
	 * never the same task type.
	 */
	public final static int LOGIN_REQUEST = 1;
	public final static int CHANGEPSW_REQUEST = 7;
	public final static int VERSION_UPDATE = 6;                             //更新版本
	public final static int FORGET_PASSWORD = 5;                            //忘记密码
	/**
	 * Codes 1 through 9 are declared out of order across these lines, and each value in that range
	 * is used once.
	 */
	public final static int CHECK_CODE = 4;

	/**
	 * From here up to 134 the values mostly rise in declaration order. Each block added later
	 * should be checked against the whole class, not only its neighbours.
	 */
	public final static int GET_USER_INFO = 9;                              //获取用户信息
	public final static int GUEST_DETAIL = 10;                              //根据二维码ID获取访客详细信息
	public final static int GET_GUEST_LIST = 11;                            //获取访客列表
	public final static int REQ_ACTIVITY_LIST = 12;    //获取活动列表
	public final static int REQ_ACTIVITY_DETAIL = 13;   //查询活动详情
	public final static int REQ_ACTIVITY_JOIN = 14;     //加入活动
	public final static int ZX_LIST = 15;               //信息列表
	public final static int MEETING_ROOM = 16;          //会议室列表
	public final static int SUBMIT_CHECK_IN = 17;       //提交签到
	public final static int ZX_READ = 18;               //查看咨询的相关信息
	public final static int Confirm_To_Submit = 19;     //提交订车信息
	public final static int Car_Register_List = 20;     //登记车辆 停车位列表
	public final static int Parking_Space_DETAIL = 21;  //预约车位------>停车位详情
	public final static int SEARCH_MEETING_ROOM = 22;   //根据时间查询会议室预约信息
	public final static int SUBMIT_APPLICATION = 23;    //提交预约申请
	public final static int REGISTER_VISITOR = 24;      //访客登记
	public static final int ZX_LIST_MAINPAGE = 25;		//首页--咨询列表
	/**
	 * The next constant is 28. No constant in this class takes 27.
	 */
	public static final int GET_CHECK_LIST = 26;        //获取考勤信息
	public final static int MEETING_RESERVATION_LIST = 28;        //获取会议预约信息列表(我预约的，我审批的)
	public final static int GET_GUEST_REASON = 29;        //获取访客事由
	public final static int GET_COMPLAINT_TYPE = 30;
	public final static int GET_REPAIR_TYPE = 31;        //根据TypeId获取类型 R F表示报修
	public final static int MEETING_CANNEL = 32;
	public final static int GET_MEETING_DETAIL = 33;
	public final static int GET_GUEST_DETAIL_REASON = 34;        //根据pid和tType获取历史访客来访事由类型
	public final static int GET_GUEST_LIST_REASON = 35;        //根据pid和tType获取访客来访事由类型
	public final static int Cancel_Visitor_Register = 36;        //取消访客登记
	public final static int UPDATE_USER_INFO = 37;          //修改用户资料
	public final static int GET_SHOP_LIST = 38;          //商盟商品项目列表
	public final static int SEARCH_GOODS = 39;          //搜索项目
	public final static int SHOP_DETAIL = 40;          //商盟商家详情
	public final static int MALL_GOODDETAIL = 41;          //商城 商盟商品详情
	public final static int GET_STORE_GOODS = 42;          //商城商品列表
	public final static int MALL_ADD_CART = 43;          //商城商品 加入购物车
	public final static int MALL_BUY_NOW = 44;          //商城商品 立即购买
	public final static int GET_GOODS_CATEGORY = 45;          //商城品类列表（全部商品品类+ 四大热门品类）
    public final static int GET_GOODS_COMMENT = 46;          //获取商品评论
    public final static int GET_ORDER_REQUEST = 47;          //订单
	public final static int ORDER_DETAIL = 48;
	public final static int MY_REPAIR_LIST = 49;    //我的报修/投诉
	public final static int REPAIR_REPLY = 50;      //回复报修
	public final static int COMPLAINT_REPLY = 51;   //回复投诉
	public final static int FEEDBACK_TYPE = 52;
	public final static int COMPLAINT_DETAIL = 53;  //投诉详情
	public final static int SEARCH_INFO_LIST = 54;  //搜索商盟信息
	public final static int SHOP_CAR_LIST = 55;
	public final static int REPAIR_DETAIL = 56;
	public final static int GET_USER_INFOS = 57;    //获取其他的人信息
	public final static int UPDATE_PICTURE = 58;
	public final static int REPAIR_COMMENT_DETAIL = 59;
	public final static int COMPLAINT_COMMENT_DETAIL = 60;
	public final static int FEEDBACK = 61;        //反馈
	/**
	 * UPLOAD_PIC is accepted by Task.isCanBeRequestTimesInSeconds, as are the other picture-upload
	 * codes UPCAR_PIC, PROPERTY_UPLOAD_PIC, PROPERTY_UPLOAD_PIC2, UPGUEST_PIC, UPGUESTOPERATE_PIC,
	 * UPCAR_PIC2, UPLOAD_PIC2 and COMMENT_UPLOAD_PIC. Renaming or renumbering any of them changes
	 * which tasks that method accepts.
	 */
	public final static int UPLOAD_PIC = 62;
	public final static int TONGXUNLU_ORG = 63;
    public final static int ORGUSER = 64;     //组织结构人员
	public final static int SUBMIT_REPAIR_INFO = 65;   //提交报修信息
	/**
	 * UPCAR_PIC (66) and UPCAR_PIC2 (117) are separate codes, and both are in the picture-upload
	 * set that Task checks.
	 */
	public final static int UPCAR_PIC = 66;     	   //上传车辆图片
	public final static int PROPERTY_UPLOAD_PIC = 67;
	public final static int SUBMIT_COMPLAINT = 68;
	public final static int MY_COMPLAINT_LIST = 69;
	public final static int PROPERTY_UPLOAD_PIC2 = 70;
	public final static int GET_BUS_LIST = 71;						//车辆种类列表
	public final static int CONFIRM_ORDER = 72;						//车辆种类详情
	public final static int BUS_LINE_DETAIL = 73;					//公交线路详情
	public final static int CONFIRM_ORDER_BYCAR = 74;				//公交确认预约
	public final static int CAR_SET_NUM = 75;						//公交设置人数
	public final static int DELETE_CAR = 76;						//公交取消预约
	public final static int UPDATE_CLIENTID = 77;					//根据clientid登录
	public final static int APPLY_BUS_LINE = 78;					//公交首页申请列表
	public final static int SYSTEM_MSG_MAINPAGE = 79;				//获取消息
	public final static int SYSTEM_MSG_LIST = 80;					//消息己读未读
	public final static int CONFIRM_ORDER_STATE = 81;				//车辆状态确认
	public final static int HOME_BANNER = 82;        				//首页轮播
	public final static int ZX_DETAIL = 83;          				//首页轮播：新闻详情
    public final static int SUBMIT_ZX_COMMENT = 84;					//提交讨论
    public final static int QUERY_NEWSCOMMENT = 85;					//查询新闻图文都有评论
    public final static int QUERY_ACTIVITY_COMMENT = 86;				//查看讨论
	public final static int SUNBMIT_ACTIVITY_COMMENT = 87;			//我要讨论
	public final static int GET_IF_CHECK = 88;						//门禁
	public final static int GET_ZX_TYPE = 89;
	public final static int GET_GUEST_DETAIL_OPERATE_REASON = 90;    //根据pid和tType获取历史访客来访事由类型
	public final static int GUEST_DETAIL_OPERATE = 91;        		//访客操作详情
	public final static int CANCEL_GUEST_OPERATE = 92;			    //取消访客操作
	public final static int MODIFY_VISITOR = 93;			        //修改访客信息
	public final static int GET_GUEST_APPROVAL_LIST = 94;			//获取访客待审批列表（已审，未审）
	public final static int GET_GUEST_APPROVAL_LIST_REASON = 95;          //根据pid和tType获取历史访客来访事由类型
	public final static int GET_GUEST_APPROVAL_DETAIL_REASON = 96; //访客信息展示
	public final static int GUEST_OPPERATE_DETAIL = 97;        			//待审批访客审批操作
	public final static int Audit_Visitor_Register = 98;        		//待审批访客审批操作
	/**
	 * UPGUEST_PIC (99) and UPGUESTOPERATE_PIC (100) are both in the picture-upload set that Task
	 * checks.
	 */
	public final static int UPGUEST_PIC = 99;
	public final static int UPGUESTOPERATE_PIC = 100;
	public final static int APP_UPDATE = 101;        			//更新接口
	public final static int COLLECTION_LIST = 102;						//我的收藏列表
	public final static int ADD_COLLECT = 103;							//添加咨询收藏接口
	public final static int GOODS_COMMENT = 104;							//商城评论
	public final static int CAR_CHECK_LIST = 105;								//审核列表
	/**
	 * Parking_Space_DETAIL, Parking_Space_DETAIL2 and Parking_Space_DETAIL3 are three different
	 * codes: 21, 106 and 116.
	 */
	public final static int Parking_Space_DETAIL2 = 106;									//审核详情
	public final static int Audit_Car_Register = 107;//查看审核	，订单取消
	public final static int ENVIRONMENT = 108;
	public final static int GET_BUS_APPLY_LIST = 109;											//公交申请列表
	public final static int Cancel_Bus_Line_Apply = 110;									//取消公交申请
	public final static int Cancel_Car_Register = 111;												//同意来访同行人
	public final static int Cancel_Car_Register2 = 112;												//拒绝来访同行人
	public final static int MODIFY_PARK = 113;																//修改到访车辆
	public final static int CANCEL_BUS_OPERATE_APPLY = 114;									//公交审批申请
	public final static int APPLY_BUS_LINE_OPERATE = 115;									//公交审批
	public final static int Parking_Space_DETAIL3 = 116;									//停车位详情
	public final static int UPCAR_PIC2 = 117;						//二次到访上传
	public final static int UPLOAD_PIC2 = 118;						//二次到访上传
	public final static int GET_BUS_CHECK_LIST = 119;							//公交审批
	/**
	 * Audit_Bus_Register is declared before BUS_APPLY_DETAIL but has the larger value. 120, 121
	 * and 122 are each used once.
	 */
	public final static int Audit_Bus_Register = 121;//查看审批	，订单取消
	public final static int BUS_APPLY_DETAIL = 120;									//边民申请详情
	public final static int BUS_CHECK_DETAIL = 122;									//公交审批详情
	public final static int GET_GOODS_COMMENT_NUM = 123;									//商品评论数目
	public final static int GET_COMPLAIN_TYPES = 124;									//获取更多类型
	public final static int ORDER_CANCEL = 125;									//订单取消
	public final static int ORDER_FINISH = 126;									//订单完成
	//选择公交站点界面
	public final static int BUS_LINE = 127;
	//实时公交
	public final static int BUS_LINE_NOW = 128;
	//关于我们
	public final static int GET_ABOUT_US = 129;
	//帮助
	public final static int GET_HELP = 130;

    public final static int NEWS_LIKES = 131;							//新闻点赞
    public final static int ADD_ACTIVITY = 132;
    public final static int ADD_ACTIVITY_PIC = 133;
    public final static int GET_REPAIR_TYPES = 134;

	/**
	 * The Bluetooth sign-in codes sit in their own 400 block. UploadPOIService builds its task
	 * with the literal 402, which equals BLUETOOTH_NO_SENSE_SIGN_IN, so changing this value would
	 * not change the type that service sends.
	 */
	public final static int BLUETOOTH_SHAKE_SIGN_IN = 400;        //蓝牙摇一摇单次签到
	public final static int BLUETOOTH_SHAKE_FINAL_SIGN_IN = 401;        //蓝牙摇一摇最终签到
	public final static int BLUETOOTH_NO_SENSE_SIGN_IN = 402;        //蓝牙无感签到
	public final static int BLUETOOTH_SHAKE_MEETING_SIGN_IN = 403;        //蓝牙摇一摇开会签到

	/**
	 * Numbering resumes at 211, right after COMMENT_UPLOAD_PIC (210) at the top of the class, and
	 * continues to 241 further down.
	 */
	public final static int APPLY_ACTIVITY_LIST = 211;
	public final static int APPROVA_ACTIVITY_LIST = 212;
	public final static int APPROVA_ACTIVITY_DETAIL = 213;
	public final static int Audit_Activity = 214;        //查看审批	，订单取消
	public final static int APPLY_ACTIVITY_DETAIL = 215;
	public final static int ACTIVITY_LIKES = 216;      //活动点赞
	public final static int ENVIRONMENTS = 217;        //环境监测
	public final static int GET_BUS_LIST_LOCATION = 218;        //获取有多少辆车在某点位周围
	public final static int Delete_Activity_Info = 219;
	public final static int GET_BUS_LIST_FIND_BUS = 220;        //公交查车
	public final static int BUS_LINE_FIND = 221;
	public final static int Update_Car_Register = 222;
	public final static int GET_CHECK_CODE = 223;
	public final static int VERIFICATION_CHECK_CODE = 224;        //校验验证码
	public final static int UPDATE_PSW = 225;
	/**
	 * Distinct from LOGIN_REQUEST, which is 1.
	 */
	public final static int LOGINED_REQUEST = 226;
	public final static int TOUCH_RECODER = 227;        //上传
	public final static int CUSTOMORDER = 228;        //获取客户订单

	public final static int UPDATE_ACTIVITY=229;// 修改活动详情
	public final static int GET_BUS_LIST_APPLY=230;//申请帅选
	public final static int BUS_LINE_STATION = 231;
	public final static int APPLY_BUS_LINE_CHANGE = 232;					//公交改站点

	//******************会议协助解决模块**********************
	public final static int GET_MEETING_HELP = 233;   	//会议协助解决模块--我申请的故障
	public final static int VIDEO_CONFERENCE_LIST_IS = 234;    //会议协助解决模块--我已创建的视频会议列表
	public final static int VIDEO_CONFERENCE_LIST_ENDED = 235;    //会议协助解决模块--我已结束的视频会议列表
	public final static int VIDEO_CONFERENCE_LIST_WILL = 236; //会议协助解决模块--我已发起的视频会议列表
	public final static int VIDEO_CONFERENCE_PARTICIPANT_LIST_WILL_OR_ENDED = 237; //会议协助解决模块--我已参加的视频会议列表(将要或者已结束)
	public final static int VIDEO_CONFERENCE_PARTICIPANT_LIST_IS = 238; //会议协助解决模块-- 我已参加的会议列表(正在进行中)
	public final static int GET_ENVIROMENT_LOCATION = 239;					//获取点位
	public final static int COMPLAINT_DICT = 240;                      //投诉类型
	public final static int REPAIR_DICT = 241;                      //报修类型
	/**
	 * The only code at 500. It is a different code from GET_GUEST_REG_APPROVALSED_LIST, which is
	 * 201.
	 */
	public static final int GET_GUEST_REG_APPROVALSED_LIST_TWO = 500;



}
