/*
 * Builds request URLs for the server's endpoints by joining ROOT_URL, a relative endpoint path
 * taken from the constants below, and a query string. ROOT_URL is derived from BASE_URL, and both
 * are shared mutable statics, so setBaseUrl must run before any URL is built if it is to point at
 * the new server. getParamsUrl encodes a parameter map, and getUrl takes a path that may already
 * hold a query. Both add the signed-in user's token, read from WorkApplication, whenever user info
 * is present. getAbsoluteUrl only concatenates and adds no token.
 */
package com.welteza.network;

import com.welteza.app.WorkApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

/**
 * 链接辅助类
 */
public class UrlUtil {

    public static final String Tag = "UrlUtil";

    /** The server's address: the one setting, changed with setBaseUrl. */
    public static String BASE_URL = "http://203.0.113.10:8080/";

    /**
     * Computed once, when the class loads, from the initial BASE_URL. Assigning BASE_URL directly
     * afterwards would leave this value stale, which is why setBaseUrl rewrites both fields
     * together.
     */
    public static String ROOT_URL = BASE_URL + "connector/";

    /**
     * No slash is inserted, so baseUrl should end with "/": a base B gives ROOT_URL = B +
     * "connector/". The endpoint paths below have no leading slash for the same reason.
     */
    public static void setBaseUrl(String baseUrl) {
        BASE_URL = baseUrl;
        ROOT_URL = baseUrl + "connector/";
    }

    /**
     * The charset that encodeValue passes to URLEncoder. UTF-8 is one of the charsets every Java
     * platform must support.
     */
    public static final String CHAR_SET = "UTF-8";//编码


    //-----------------------------------------------------------------------------------------------------------------APP
    public static final String HOME_BANNER = "adInfo/getAdInfoByValue";
    /**
     * Endpoint paths are relative and become full URLs only when getUrl, getParamsUrl or
     * getAbsoluteUrl joins them to the current ROOT_URL.
     */
    public static final String VERSION_UPDATE = "app/getNewAppInfo"; //版本更新信息请求
    public static final String APP_UPDATE = "app/getNewAppInfo"; //app最新版本
    public static final String TOUCH_RECODER = "appAccessCount/insertAppAccessCounts";
    public static final String GET_HELP = "common/getHelps";
    public static final String GET_ABOUT_US = "common/getAboutUs";
    public static final String ENVIRONMENT = "environment/queryEnvironmentInfo";
    public static final String GET_ZX_TYPE = "news/queryNewsTypeList"; //获取资讯类型
    public static final String ZX_LIST = "news/queryNewsList"; //请求资讯列表
    public static final String GET_GUEST_REASON = "visitor/queryVisitorReasonList";
    public static final String REGISTER_VISITOR = "visitor/submitVisitorRegister";                                //访客登记提交
    public static final String GET_MEETING_DETAIL = "meeting/getBoardroomReserveInfo";                                //会议申请详情
    public static final String Parking_Space_DETAIL = "carRegister/getCarRegisterInfo";                                //停车申请详情
    public static final String BUS_APPLY_DETAIL = "bus/getBusApplyInfo";                                //班车申请详情
    public static final String GET_GUEST_REG_APPROVALSING_LIST = "visitor/queryVisitorRegPendingList";    //待审批访客信息列表
    public static final String GET_GUEST_REG_APPROVALSED_LIST = "visitor/queryVisitorRegApprovalList";    //已审批访客信息列表


    //-----------------------------------------------------------------------------------------------------------------通讯录
    public static final String ORGUSER = "addressBooks/getOrgPersonByOrgId"; //根据部门id获取部门下的人员
    public static final String TONGXUNLU_ORG = "addressBooks/getOrgInfo"; // 获取当前公司所有部门


    //-----------------------------------------------------------------------------------------------------------------活动
    public static final String ACTIVITY_LIST = "activity/queryActivityInfoList"; //获取动态列表


    //-----------------------------------------------------------------------------------------------------------------Shop
    public static final String GET_SHOP_LIST = "shopInfo/shopList"; //获取商店列表
    /**
     * Each path is a server module and an action separated by "/". For example,
     * getAbsoluteUrl("shopInfo/getShopGoods") gives ROOT_URL + "shopInfo/getShopGoods".
     */
    public static final String GET_GOODS_CATEGORY = "shopInfo/getShopGoodsCategory"; //获取商店分类
    public static final String GET_STORE_GOODS = "shopInfo/getShopGoods"; //获取商品列表
    public static final String ADD_CART = "mallCart/addToCart"; //添加购物车
    public static final String CUSTOMORDER = "appCustom/insertAppCustoms"; //定制
    public static final String CONFIRM_ORDER = "order/insertDirectMallOrder"; //直接购买
    public static final String CONFIRM_ORDER_BYCAR = "order/insertMallOrder"; //购物车购买
    public static final String CONFIRM_ORDER_STATE = "order/changeMallOrder"; //确认收货
    public static final String GOODS_COMMENTS = "goods/insertGoodsComment"; //提交评论
    public static final String DICT_TYPE = "dict/getDictByType";//按类型获取字典
    public static final String SHOP_CAR_LIST = "mallCart/mallCartList"; //购物车列表
    public static final String SHOP_DETAIL = "shopInfo/getShopInfo"; //获取商店详情
    public static final String GET_ORDER_REQUEST = "order/mallOrderList"; //获取订单列表
    public static final String ORDER_DETAIL = "order/mallOrderDetail"; //获取订单详情
    public static final String MALL_GOODDETAIL = "goods/getGoodsDetail";  //获取商品详情
    public static final String GET_GOODS_COMMENT_NUM = "supportGoods/getScoreTypeNumberByGoodsId";                    //获取商品评论分数，点赞，次数
    public static final String GET_GOODS_COMMENT = "goods/getGoodsCommentByGoodsId";                                        //获取商品评论
    public static final String CAR_SET_NUM = "mallCart/setGoodsNum";  //设置购物车商品数量
    public static final String DELETE_CAR = "mallCart/removeGoods"; //删除商品


    //-----------------------------------------------------------------------------------------------------------------sign in
    public static final String GET_IF_CHECK = "wirelessAttendance/getWirelessAttendance";  //是否允许签到
    public static final String SUBMIT_CHECK_IN = "wirelessAttendance/submitWirelessAttendance"; //签到
    public static final String GET_CHECK_LIST = "wirelessAttendance/queryWirelessAttendanceList"; //签到列表
    public static final String BLUETOOTH_SHAKE_SIGN_IN = "wirelessAttendance/submitBluetoothAttendance"; //摇动签到
    public static final String BLUETOOTH_SHAKE_FINAL_SIGN_IN = "wirelessAttendance/submitSingleAttendance"; //单次签到
    public static final String BLUETOOTH_NO_SENSE_SIGN_IN = "wirelessAttendance/submitNoSenseAttendance"; //无感签到

    /**
     * Like the other sign-in paths, this one sits under the wirelessAttendance module and gets its
     * token from getUrl or getParamsUrl, not from the path itself.
     */
    public static final String BLUETOOTH_SHAKE_MEETING_SIGN_IN = "wirelessAttendance/submitMeetingSignIn"; //会议签到


    //-----------------------------------------------------------------------------------------------------------------login defalt
    public static final String CHANGEPSW_REQUEST = "user/updatePassword";    //修改密码
    /**
     * If a URL for any of these is built before user info exists, getUrl and getParamsUrl return
     * it without a token.
     */
    public static final String GET_USE_INFO = "user/getUserInfo";        //用户信息
    public static final String GET_CHECK_CODE = "user/getCheckCodeByLoginName";    //获取验证码
    public static final String VERIFICATION_CHECK_CODE = "user/contrastCheckCode";    //验证验证码
    public static final String UPDATE_PSW = "user/updatePasswordByLoginName";    //忘记密码
    public static final String USER_LOGIN = "user/userLogin";    //登陆
    public static final String UPDATE_USER_INFO = "user/updateUserInfo";    //修改用户信息
    public static final String UPDATE_CLIENTID = "user/updateClientId"; //更新推送clientID
    public static final String UPDATE_PICTURE = "user/uploadHeadPic";    //更新头像
    public static final String UPLOAD_PIC = "fileHandler/commonFileUpload";    //上传图片
    public static final String FEEDBACK = "suggestionFeedback/insertSuggestionFeedback"; // 建议反馈
    /**
     * The only path here that already carries a query string. getUrl sees its "?" and appends the
     * token with "&", giving ROOT_URL + "dict/getDictByType?type=suggestionType&token=T".
     */
    public static final String FEEDBACK_TYPE = "dict/getDictByType?type=suggestionType"; // 建议类型


    //-----------------------------------------------------------------------------------------------------------------complaint
    public static final String REPAIR_REPLY = "repairInfo/addComment";                                    //提交维修评论
    public static final String REPAIR_COMMENT_DETAIL = "repairInfo/commentDetail";                                    //维修评论详情
    public static final String COMPLAINT_COMMENT_DETAIL = "complainInfo/commentDetail";                                //投诉评论详情
    public static final String SUBMIT_COMPLAINT = "complainInfo/submitComplain";                                    //提交投诉信息
    public static final String REPAIR_DETAIL = "repairInfo/maintainDetail";                                        //维修详情
    public static final String COMPLAINT_DETAIL = "complainInfo/myComplainBill";                                    //投诉报单详情
    public static final String MY_COMPLAINT_LIST = "complainInfo/getMyComplain";                                    //请求我的投诉报单列表
    public static final String COMPLAINT_REPLY = "complainInfo/addComment";                                    //提交投诉评论
    public static final String MY_REPAIR_LIST = "repairInfo/maintenanceList";                                        //请求我的维修报单列表
    public static final String SUBMIT_REPAIR_INFO = "repairInfo/submitRepairInfo";                                    //提交报单信息


    //-----------------------------------------------------------------------------------------------------------------
    public static final String GET_GUEST_LIST = "visitor/queryVisitorRegisterList";    //获取访客列表
    /**
     * Visitor, meeting, parking and bus paths follow the same module/action form and hold no query
     * of their own, so getUrl joins the token with "?".
     */
    public static final String GET_GUEST_APPROVAL_LIST = "visitor/queryVisitorRegisterAuditList";    //获取待审批访客列表
    public static final String GET_GUEST_APPROVALSED_LIST = "visitor/queryVisitorApprovalList";    //获取已审批访客列表
    public static final String Cancel_Visitor_Register = "visitor/cancelVisitorRegister";    //撤销访客申请
    public static final String Audit_Visitor_Register = "visitor/auditVisitorRegister";    //审核访客申请信息
    public static final String GUEST_DETAIL = "visitor/getVisitorRegisterInfo";                                    //访客要求记录详情
    public static final String GET_GUEST_APPROVALSING_LIST = "visitor/queryVisitorPendingList";    //获取待审批访客列表
    public static final String GET_ENVIROMENT_LOCATION = "environment/queryConverageInfo";    //建筑物坐标
    public static final String VIDEO_CONFERENCE_LIST = "meeting/videoConferenceList";    //视频会议列表
    public static final String VIDEO_CONFERENCE_PARTICIPANT_LIST = "meeting/confSitesStatus";    //视频会议与会者
    public static final String MEETING_RESERVATION_LIST = "meeting/querySingleBoardroomReserveList";    //会议室预约单条信息
    public static final String MEETING_ROOM = "meeting/queryBoardroomReserveList";    //会议室预约列表
    public static final String MEETING_CANNEL = "meeting/cancelBoardroomReserve";    //撤销会议室申请
    public static final String SUBMIT_APPLICATION = "meeting/submitBoardroomReserve";    //提交会议室申请
    public static final String Car_Register_List = "carRegister/queryCarRegisterList";    //停车申请列表
    public static final String MODIFY_PARK = "carRegister/updateCarRegister";    //停车修改
    public static final String Cancel_Car_Register = "carRegister/deleteCarRegister";    //取消停车申请
    public static final String Confirm_To_Submit = "carRegister/submitCarRegister";    //提交停车申请
    public static final String Audit_Car_Register = "carRegister/auditCarRegister";    //审核停车记录
    public static final String GET_BUS_LIST = "bus/queryBusList";    //班车时间列表
    public static final String BUS_LINE = "bus/getBusLineCoordinateInfo";    //班车行车路线
    public static final String BUS_LINE_NOW = "bus/getNewBusCoordinateInfo";    //班车当前位置
    public static final String BUS_LINE_DETAIL = "bus/getBusInfo";    //班车详情
    public static final String GET_BUS_APPLY_LIST = "bus/queryBusApplyList";    //班车申请单列表
    public static final String APPLY_BUS_LINE = "bus/submitBusApply";    //提交班车申请
    public static final String APPLY_BUS_LINE_CHANGE = "bus/updateBusApply";    //修改班车申请
    public static final String Cancel_Bus_Line_Apply = "bus/cancelBusApply";    //撤销班车申请
    public static final String Audit_Bus_Register = "bus/auditBusApply";    //审核班车申请单信息
    public static final String GET_BUS_CHECK_LIST = "bus/queryBusAuditList";    //要审核的班车申请单列表


    //------------------------------------------大厅
    public static final String QUERY_NEWSCOMMENT = "news/queryNewsCommentList";    //获取评论列表
    /**
     * Collection, comment and like paths for news and activities. The news and activity variants
     * differ only in their module prefix.
     */
    public static final String COLLECTION_LIST = "news/queryNewsCollect";    //获取收藏列表
    public static final String REQ_ACTIVITY_COLLECTION_LIST = "activity/queryActivityCollect";    //请求活动收藏列表
    public static final String ADD_COLLECT = "news/newsCollectOperate"; //添加收藏
    public static final String ADD_COLLECT_ACTIVITY = "activity/activityCollectOperate"; //添加我的活动收藏
    public static final String SUNBMIT_ACTIVITY_COMMENT = "activity/submitActivityComment"; //活动提交评论
    public static final String QUERY_ACTIVITY_COMMENT = "activity/queryActivityCommentList"; //查询活动评论列表
    public static final String SEARCH_INFO_LIST = "news/queryNewsListByTitle"; //请求资讯搜索列表
    public static final String Delete_Activity_Info = "activity/deleteActivityInfo"; //删除自己发布的活动
    public static final String ACTIVITY_JOIN = "activity/activityEnrol"; //活动报名参加
    public static final String UPDATE_ACTIVITY = "activity/updateActivityInfo"; //编辑自己发布的活动
    public static final String ADD_ACTIVITY = "activity/releaseActivityInfo"; //发布活动
    public static final String Audit_Activity = "activity/auditActivityInfo"; //审批活动
    public static final String ACTIVITY_DETAIL = "activity/getActivityInfo"; //活动详情
    public static final String ACTIVITY_LIKES = "activity/activityLikes"; //点赞或者取消点赞
    public static final String SUBMIT_ZX_COMMENT = "news/submitNewsComment"; //资讯提交评论
    public static final String ZX_DETAIL = "news/getNews"; //资讯详情
    public static final String ZX_READ = "news/newsRead"; //阅读资讯
    public static final String NEWS_LIKES = "news/newsLikes"; //点赞


    //------------------------------------------
    public static final String CAR_PENGDING_FRAGMENT_LIST = "carRegister/queryCarRegisterPendingApprovalList";    //pending列表
    /**
     * Approval-list paths. Any filters are passed through the getParamsUrl map, never baked into
     * the path.
     */
    public static final String CAR_APPROVAL_FRAGMENT_LIST = "carRegister/queryCarRegisterAlreadyApprovalList";    //already列表
    public static final String CAR_CHECK_LIST = "carRegister/queryCarRegisterAuditList";    //审核列表
    public static final String GET_BUS_PENGDING_FRAGMENT_LIST = "bus/queryBusPengdingList";// 我的申请班车列表 待审批
    public static final String GET_BUS_APPROVAL_FRAGMENT_LIST = "bus/queryBusApprovalList";// 我的申请班车列表 已审批



    /**
     * Builds ROOT_URL + methodUrl + "?k1=v1&k2=v2…". The first pair is prefixed by "?" and the
     * rest by "&", in the map's own key iteration order. Only values are URL-encoded; keys are
     * written as given. Example: {page=1, q="a b"} with token T gives ROOT_URL + methodUrl +
     * "?page=1&q=a+b&token=T". A null map gives the bare path with no query and no token. An empty
     * map gives only "?token=T" when a user is signed in.
     */
    public static String getParamsUrl(String methodUrl, Map<String, Object> params) {
        StringBuffer outStr = new StringBuffer();
        if (params != null) {//如果有参数
            Set<String> keys = params.keySet();
            // i counts the pairs written so far. It chooses the separator inside the loop and
            // again for the token, where i == 0 means the map was empty.
            int i = 0;
            for (String key : keys) {
                if (i == 0) {
                    outStr.append("?");
                } else {
                    outStr.append("&");
                }
                outStr.append(key);
                outStr.append("=");
                // A null value becomes the text "null" through String.valueOf before it is
                // encoded.
                outStr.append(encodeValue(params.get(key)));
                i++;
            }
            // The token is added only when the caller supplied no "token" key and user info
            // exists. A caller-supplied token takes precedence and is encoded like any other
            // value, while the session token is appended exactly as getTokenId returns it.
            if (!keys.contains("token"))//如果没有token就添加token
                if (WorkApplication.getInstance().getUserInfo() != null)
                    outStr.append((i == 0 ? "?" : "&") + "token=" + WorkApplication
                            .getInstance().getUserInfo().getTokenId());
        }
        // ROOT_URL is read at call time, so a preceding setBaseUrl takes effect here.
        return String.format("%s%s%s", ROOT_URL, methodUrl, outStr.toString());
    }

    /**
     * Appends the token with "?" or "&", depending on whether methodUrl already contains "?". For
     * example, "news/getNews" becomes ROOT_URL + "news/getNews?token=T". Nothing in methodUrl is
     * encoded, so any query it carries must already be in URL form. Without user info the result
     * is ROOT_URL + methodUrl, unchanged.
     */
    public static String getUrl(String methodUrl) {
        StringBuffer s = new StringBuffer(methodUrl);
        // The else belongs to the inner if, so it runs only when user info exists and methodUrl
        // has no "?".
        if (WorkApplication.getInstance().getUserInfo() != null)
            if (methodUrl.contains("?"))
                s.append("&token=" + WorkApplication.getInstance()
                        .getUserInfo().getTokenId());
            else
                s.append("?token=" + WorkApplication.getInstance()
                        .getUserInfo().getTokenId());
        return String.format("%s%s", ROOT_URL, s.toString());
    }

    /**
     * Converts any value with String.valueOf and form-encodes it, so spaces become "+" and
     * non-ASCII text becomes %XX escapes of its UTF-8 bytes. If the charset were unsupported, the
     * raw text would be returned instead.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), CHAR_SET);
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Plain concatenation of the current ROOT_URL and urlEnd, with no token and no encoding, so
     * the caller must supply any query already encoded.
     */
    public static String getAbsoluteUrl(String urlEnd) {
        return ROOT_URL + urlEnd;
    }
}
